// Stand-in for the Mintegral AdMob adapter, which is not served here.
package com.google.ads.mediation.mintegral;

import com.google.android.gms.ads.mediation.Adapter;

/** Loads Mintegral ads in AdMob mediation. */
public final class MintegralMediationAdapter extends Adapter {
    public static final String TAG = "MintegralMediationAdapter";
}
