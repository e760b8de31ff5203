// Stand-in for the Amazon APS AdMob adapter, which is not served here.
package com.amazon.admob_adapter;

import com.google.android.gms.ads.mediation.Adapter;

/** Loads Amazon APS ads in AdMob mediation; requests name it to carry its extras. */
public final class APSAdMobCustomEvent extends Adapter {
}
