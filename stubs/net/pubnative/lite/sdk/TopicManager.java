// Stand-in for the PubNative HyBid SDK, which is not served here: ad topics.
package net.pubnative.lite.sdk;

import java.util.List;

/** Keeps the ad topics of the user. */
public class TopicManager {
    private List<String> topics;

    /** Keeps the [topics] fetched for [manager]. */
    public static void a(TopicManager manager, List<String> topics) {
        manager.topics = topics;
    }
}
