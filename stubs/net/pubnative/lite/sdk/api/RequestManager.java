// Stand-in for the PubNative HyBid SDK, which is not served here: ad requests.
package net.pubnative.lite.sdk.api;

import net.pubnative.lite.sdk.models.AdRequest;

/** Sends ad requests; the stand-in sends none, so no ad comes. */
public class RequestManager {
    /** Sends [request] once it was made; there is no ad server here. */
    public static void a(RequestManager manager, AdRequest request) {
    }
}
