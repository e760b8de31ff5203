// Stand-in for the PubNative HyBid SDK, which is not served here: viewability.
package net.pubnative.lite.sdk.viewability;

import android.app.Application;

/** Measures the viewability of ads; the stand-in measures nothing. */
public class ViewabilityManager {
    /** Starts measuring in [application]. */
    public static void a(ViewabilityManager manager, Application application) {
    }
}
