// Stand-in for the Tappx SDK, which is not served here: a dialog button's action.
package com.tappx.image;

import android.content.DialogInterface;

/** Runs an SDK action from a dialog button. */
public final class f1_2 {
    private f1_2() {}

    /** Runs [action] when a button of [dialog] is clicked. */
    public static void b(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }
}
