// Stand-in for the Google Mobile Ads SDK, which is not served here: bidding signals.
package com.google.android.gms.ads.mediation.rtb;

/** Told the bidding signals an adapter collected. */
public interface SignalCallbacks {
    void onSuccess(String signals);
}
