// Stand-in for the Unity Ads AdMob adapter, which is not served here.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

/** Loads Unity ads in AdMob mediation. */
public final class UnityMediationAdapter extends Adapter {
    /** Hands the bidding [token] to [callbacks]; a null token is handed on as empty. */
    public static void a(SignalCallbacks callbacks, String token) {
        callbacks.onSuccess(token == null ? "" : token);
    }
}
