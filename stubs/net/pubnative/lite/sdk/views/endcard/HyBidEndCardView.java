// Stand-in for the PubNative HyBid SDK, which is not served here: an end card.
package net.pubnative.lite.sdk.views.endcard;

import android.content.Context;
import android.widget.FrameLayout;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

/** The card shown after a video ad ends. */
public class HyBidEndCardView extends FrameLayout {
    public HyBidEndCardView(Context context) {
        super(context);
    }

    /** Shows the close button of [view], told to [listener]; no card is shown here. */
    public static void b(HyBidEndCardView view, CloseButtonListener listener) {
    }
}
