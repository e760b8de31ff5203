// Stand-in for the Mintegral SDK, which is not served here: one of its full-screen activities.
package com.mbridge.msdk.activity;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class MBCommonActivity extends Activity {
}
