// Stand-in for the Vungle SDK, which is not served here: an ad presenter with a close dialog.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/** An ad presenter of the SDK, told which button of its dialog was clicked. */
public class y_2 {
    /** The last button clicked on the presenter's dialog, or 0 before any. */
    public int lastDialogButton;

    /** Tells [presenter] that [which] button of [dialog] was clicked. */
    public static void a(y_2 presenter, DialogInterface dialog, int which) {
        presenter.lastDialogButton = which;
    }
}
