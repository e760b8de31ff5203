// Compile-time stand-in for a library's result handler, under the name
// app/executor/TaskRunnable.java's kind 4 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package app.cast;

import episodes.EpisodeResult;

/** Stand-in for the result handler. */
public class SessionTracker {
    private SessionTracker() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public static void handleResult(SessionTracker tracker, EpisodeResult result) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
