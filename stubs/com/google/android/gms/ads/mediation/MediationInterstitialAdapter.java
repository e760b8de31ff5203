// Stand-in for the Google Mobile Ads SDK, which is not served here: an interstitial adapter.
package com.google.android.gms.ads.mediation;

/** An adapter of the older mediation API that loads interstitials. */
public interface MediationInterstitialAdapter {
}
