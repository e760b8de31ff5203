// Stand-in for the Google Mobile Ads SDK, which is not served here: the AdMob adapter.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.Adapter;

/** The adapter of AdMob's own ads; requests name it to carry their extras (such as "npa"). */
public final class AdMobAdapter extends Adapter {
}
