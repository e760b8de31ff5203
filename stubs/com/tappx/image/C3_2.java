// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the pre-draw listener that
// app/dispatch5/TaskRunnable.kt's kind 24 adds to an unmeasured view. The app never constructs that
// holder: nothing here runs.
package com.tappx.image;

import android.view.View;
import android.view.ViewTreeObserver;

/** Stand-in for the pre-draw listener. */
public class C3_2 implements ViewTreeObserver.OnPreDrawListener {
    public C3_2(Runnable task, View view) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    @Override
    public boolean onPreDraw() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
