// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated banner's events.
package com.google.android.gms.ads.mediation;

/** Told by an adapter of the events of a banner it loaded. */
public interface MediationBannerAdCallback extends MediationAdCallback {
}
