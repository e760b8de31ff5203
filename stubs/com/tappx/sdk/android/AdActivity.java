// Stand-in for the Tappx SDK, which is not served here: one of its full-screen activities.
package com.tappx.sdk.android;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class AdActivity extends Activity {
}
