// Stand-in for the Google Mobile Ads SDK, which is not served here: paid event listener.
package com.google.android.gms.ads;

/** Told what an ad earned. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
