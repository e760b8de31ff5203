// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a task whose step
// app/executor/TaskRunnable.java's kind 25 runs;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.a;

/** Stand-in for the task. */
public class q_2 {
    private q_2() {
        throw e_2.unreachable();
    }

    public static void a(q_2 task, String value) {
        throw e_2.unreachable();
    }
}
