// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated interstitial's events.
package com.google.android.gms.ads.mediation;

/** Told by an adapter of the events of an interstitial it loaded. */
public interface MediationInterstitialAdCallback extends MediationAdCallback {
}
