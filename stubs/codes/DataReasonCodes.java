// Compile-time stand-in for Play Billing's timeout report, under the name
// app/executor/TaskRunnable.java's kind 17 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package codes;

/** Stand-in for the report. */
public final class DataReasonCodes {
    private DataReasonCodes() {
    }

    public static void report(Object result) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
