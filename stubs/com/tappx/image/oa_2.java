// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a click target that
// app/dispatch5/ViewTouchListener.kt's kind 3 opens. The app never constructs that holder: nothing
// here runs.
package com.tappx.image;

import android.content.Context;

/** Stand-in for the click target. */
public class oa_2 {
    private oa_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static void a(oa_2 target, Context context, boolean fromUser) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
