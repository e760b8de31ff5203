// Stand-in for the PubNative HyBid SDK, which is not served here: its ad feedback activity.
package net.pubnative.lite.sdk.contentinfo;

import android.app.Activity;

/** The activity users give feedback about an ad in. */
public class AdFeedbackActivity extends Activity {
    /** Closes [activity] when its feedback form could not be shown. */
    public static void a(AdFeedbackActivity activity) {
        activity.finish();
    }
}
