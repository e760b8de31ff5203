// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the tracker whose two steps
// app/dispatch5/TaskRunnable.kt's kind 27 runs. The app never constructs that holder: nothing here
// runs.
package com.tappx.image;

/** Stand-in for the tracker. */
public class t8_2 {
    private t8_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void a(t8_2 tracker) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void b(t8_2 tracker) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
