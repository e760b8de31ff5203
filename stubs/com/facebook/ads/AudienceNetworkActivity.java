// Stand-in for the Meta Audience Network SDK, which is not served here: its full-screen activity.
package com.facebook.ads;

import android.app.Activity;

/** The activity its full-screen ads are shown in; the stand-in never starts it. */
public class AudienceNetworkActivity extends Activity {
}
