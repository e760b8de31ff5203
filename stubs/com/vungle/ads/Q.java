// Stand-in for the Vungle SDK, which is not served here: ad events.
package com.vungle.ads;

/** Told how the load of a Vungle ad went and of its events. */
public interface Q {
    void onAdLoaded(D_2 ad);

    void onAdFailedToLoad(D_2 ad, VungleError error);

    void onAdStart(D_2 ad);

    void onAdImpression(D_2 ad);

    void onAdClicked(D_2 ad);

    void onAdLeftApplication(D_2 ad);

    void onAdFailedToPlay(D_2 ad, VungleError error);

    void onAdEnd(D_2 ad);
}
