// Stand-in for the AppLovin SDK, which is not served here: its full-screen activity.
package com.applovin.adview;

import android.app.Activity;

/** The activity its full-screen ads are shown in; the stand-in never starts it. */
public class AppLovinFullscreenActivity extends Activity {
}
