// Stand-in for the Google Mobile Ads SDK, which is not served here: banner ad events.
package com.google.android.gms.ads;

/** Told of the events of a banner ad view. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
