// Compile-time stand-in for the network-diagnostics SDK's latency listener, under the name
// app/executor/TaskRunnable.java's kind 20 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package app.diag;

/** Stand-in for the latency listener. */
public interface LatencyListener {
    void onError(Exception error);
}
