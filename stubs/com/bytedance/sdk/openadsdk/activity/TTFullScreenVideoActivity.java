// Stand-in for the Pangle SDK, which is not served here: one of its full-screen activities.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class TTFullScreenVideoActivity extends Activity {
}
