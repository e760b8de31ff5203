// Stand-in for the Google Mobile Ads SDK, which is not served here: full-screen ad events.
package com.google.android.gms.ads;

/** Told of the events of a full-screen ad while it is shown. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
