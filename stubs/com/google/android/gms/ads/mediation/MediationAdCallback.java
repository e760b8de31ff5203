// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated ad's events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Told by an adapter of the events of an ad it loaded. */
public interface MediationAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();

    void onAdFailedToShow(AdError adError);
}
