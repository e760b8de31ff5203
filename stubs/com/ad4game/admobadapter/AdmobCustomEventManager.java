// Stand-in for the ad4game AdMob adapter, which is not served here.
package com.ad4game.admobadapter;

import com.google.android.gms.ads.mediation.Adapter;

/** Loads ad4game ads in AdMob mediation; requests name it to carry its extras. */
public final class AdmobCustomEventManager extends Adapter {
}
