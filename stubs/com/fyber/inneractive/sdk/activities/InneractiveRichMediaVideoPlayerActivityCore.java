// Stand-in for the Fyber Marketplace SDK, which is not served here: one of its full-screen activities.
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class InneractiveRichMediaVideoPlayerActivityCore extends Activity {
}
