// Stand-in for the Meta Audience Network SDK, which is not served here: its initialisation.
package com.facebook.ads;

/** Initialises the SDK. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    /** Told how the SDK's initialisation ended. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** How the SDK's initialisation ended, with a message. */
    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
