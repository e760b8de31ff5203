// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a VAST loader whose
// two steps app/executor/TaskRunnable.java's kinds 22 and 23 run;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

/** Stand-in for the loader. */
public class a9_2 {
    private a9_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void a(a9_2 loader, String value) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void b(a9_2 loader, p6_2 result) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
