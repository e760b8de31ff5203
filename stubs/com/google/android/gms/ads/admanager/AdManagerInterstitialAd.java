// Stand-in for the Google Mobile Ads SDK, which is not served here: an Ad Manager interstitial.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** An interstitial ad served through Ad Manager. */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
