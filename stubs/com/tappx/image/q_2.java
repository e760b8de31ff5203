// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the task that
// app/dispatch5/TaskRunnable.kt's kind 26 runs. The app never constructs that holder: nothing here
// runs.
package com.tappx.image;

/** Stand-in for the task. */
public class q_2 {
    private q_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void a(q_2 task) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
