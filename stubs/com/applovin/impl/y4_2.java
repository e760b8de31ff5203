// Stand-in for the AppLovin SDK, which is not served here: an internal ad view.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** An internal ad view. */
public class y4_2 {
    /** Lays out [view] in [container] once the tree is laid out; the stand-in shows no ad. */
    public static void i(y4_2 adView, View view, FrameLayout container, ViewTreeObserver observer, C3_2 listener) {
    }
}
