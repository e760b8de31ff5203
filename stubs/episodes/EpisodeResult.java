// Compile-time stand-in for a library's result, under the name app/executor/TaskRunnable.java's
// kind 4 passes on;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package episodes;

/** Stand-in for the result. */
public class EpisodeResult {
    private EpisodeResult() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
