// Stand-in for the Vungle SDK, which is not served here: one of its full-screen activities.
package com.vungle.ads.internal.ui;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class VungleActivity extends Activity {
}
