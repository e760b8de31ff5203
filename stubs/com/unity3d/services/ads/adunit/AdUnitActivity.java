// Stand-in for the Unity Ads SDK, which is not served here: one of its full-screen activities.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class AdUnitActivity extends Activity {
}
