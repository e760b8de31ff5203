// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated load's result.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Told by an adapter how its load ended; a success returns the callback for the ad's events. */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError adError);

    void onFailure(String error);
}
