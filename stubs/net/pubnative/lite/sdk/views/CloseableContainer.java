// Stand-in for the PubNative HyBid SDK, which is not served here: a closeable ad container.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A container with a close button around an ad. */
public class CloseableContainer extends FrameLayout {
    public CloseableContainer(Context context) {
        super(context);
    }

    /** Handles a click on the close [button] of [container]: it is hidden. */
    public static void a(CloseableContainer container, View button) {
        container.setVisibility(View.GONE);
    }
}
