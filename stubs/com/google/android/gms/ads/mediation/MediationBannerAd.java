// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated banner.
package com.google.android.gms.ads.mediation;

import android.view.View;

/** A banner an adapter loaded; mediation puts its view on screen. */
public interface MediationBannerAd {
    View getView();
}
