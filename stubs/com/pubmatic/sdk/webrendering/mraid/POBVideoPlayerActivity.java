// Stand-in for the PubMatic OpenWrap SDK, which is not served here: one of its full-screen activities.
package com.pubmatic.sdk.webrendering.mraid;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class POBVideoPlayerActivity extends Activity {
}
