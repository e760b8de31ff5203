// Stand-in for the Vungle AdMob adapter, which is not served here.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.vungle.ads.VungleError;

/** Loads Vungle ads in AdMob mediation. */
public final class VungleMediationAdapter extends Adapter {
    public static final String TAG = "VungleMediationAdapter";

    /** [error] as an AdMob error of the Vungle domain. */
    public static AdError getAdError(VungleError error) {
        return new AdError(error.getCode(), error.getMessage(), "com.vungle.ads");
    }
}
