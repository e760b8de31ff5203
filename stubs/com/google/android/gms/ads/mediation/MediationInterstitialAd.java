// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** A interstitial ad an adapter loaded, shown when mediation asks. */
public interface MediationInterstitialAd {
    void showAd(Context context);
}
