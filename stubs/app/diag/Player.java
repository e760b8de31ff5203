// Compile-time stand-in for the network-diagnostics SDK's video test player, under the name
// app/executor/TaskRunnable.java's kind 19 uses; app/executor/TaskRunnable.java only builds kind 0
// (SequentialExecutor's worker): nothing here runs.
package app.diag;

/** Stand-in for the video test player. */
public interface Player {
    void prepare(String url);

    void play(String url);
}
