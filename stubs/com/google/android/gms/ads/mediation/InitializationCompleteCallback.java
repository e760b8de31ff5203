// Stand-in for the Google Mobile Ads SDK, which is not served here: adapter initialisation.
package com.google.android.gms.ads.mediation;

/** Told how a mediation adapter's initialisation ended. */
public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
