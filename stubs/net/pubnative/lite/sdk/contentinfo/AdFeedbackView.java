// Stand-in for the PubNative HyBid SDK, which is not served here: its ad feedback view.
package net.pubnative.lite.sdk.contentinfo;

import android.content.Context;
import android.widget.FrameLayout;

/** The view users give feedback about an ad in. */
public class AdFeedbackView extends FrameLayout {
    public AdFeedbackView(Context context) {
        super(context);
    }

    /** Handles a feedback form that could not be shown: [view] stays empty. */
    public static void a(AdFeedbackView view) {
    }
}
