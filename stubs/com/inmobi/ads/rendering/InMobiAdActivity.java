// Stand-in for the InMobi SDK, which is not served here: one of its full-screen activities.
package com.inmobi.ads.rendering;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class InMobiAdActivity extends Activity {
}
