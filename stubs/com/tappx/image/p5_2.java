// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the holder of the context
// that app/dispatch5/TaskRunnable.kt's kind 25 activates Open Measurement with. The app never
// constructs that holder: nothing here runs.
package com.tappx.image;

import android.content.Context;

/** Stand-in for the holder of the context. */
public class p5_2 {
    private p5_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static Context a(p5_2 holder) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
