// Stand-in for the PubNative HyBid SDK, which is not served here: ad topics.
package net.pubnative.lite.sdk.provider;

import java.util.List;

/** Fetches the ad topics of the user. */
public class TopicProvider {
    /** Told the topics fetched, or null when there are none. */
    public interface Callback {
        void onResult(List<String> topics);
    }
}
