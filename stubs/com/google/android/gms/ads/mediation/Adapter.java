// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediation adapter.
package com.google.android.gms.ads.mediation;

/** The base of the adapters that load ads of other networks for mediation. */
public abstract class Adapter {
}
