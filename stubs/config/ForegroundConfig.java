// Compile-time stand-in for WorkManager's task executor and its dispatcher, under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package config;

/** Stand-in for the task executor. */
public class ForegroundConfig {
    public Object dispatcher;

    private ForegroundConfig() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
