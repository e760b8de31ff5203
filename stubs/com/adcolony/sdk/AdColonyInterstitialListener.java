// Stand-in for the AdColony SDK, which is not served here: interstitial events.
package com.adcolony.sdk;

/** Told whether an interstitial request was filled, and of the events of a filled one. */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {}

    public void onOpened(AdColonyInterstitial ad) {}

    public void onClosed(AdColonyInterstitial ad) {}

    public void onClicked(AdColonyInterstitial ad) {}

    public void onLeftApplication(AdColonyInterstitial ad) {}

    public void onExpiring(AdColonyInterstitial ad) {}

    public void onAudioStarted(AdColonyInterstitial ad) {}

    public void onAudioStopped(AdColonyInterstitial ad) {}

    public void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementType) {}
}
