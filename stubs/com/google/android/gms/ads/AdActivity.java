// Stand-in for the Google Mobile Ads SDK, which is not served here: its full-screen activity.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity full-screen ads are shown in; the stand-in SDK never starts it. */
public class AdActivity extends Activity {
}
