// Stand-in for the Vungle AdMob adapter, which is not served here: its interstitial adapter.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** Loads Vungle interstitials in AdMob mediation, telling the listener mediation gave it. */
public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener listener;

    /** The listener mediation gave [adapter], or null before a load was asked for. */
    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
