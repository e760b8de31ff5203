// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the engine whose
// step app/dispatch5/TaskRunnable.kt's kind 23 runs when both checks pass. The app never constructs
// that holder: nothing here runs.
package com.tappx.a;

/** Stand-in for the engine. */
public class j_2 {
    private j_2() {
        throw e_2.unreachable();
    }

    public static boolean c(j_2 engine) {
        throw e_2.unreachable();
    }

    public static boolean d(j_2 engine) {
        throw e_2.unreachable();
    }

    public static void e(j_2 engine) {
        throw e_2.unreachable();
    }
}
