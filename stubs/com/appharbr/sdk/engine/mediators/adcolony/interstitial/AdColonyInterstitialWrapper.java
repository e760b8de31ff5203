// Stand-in for the AppHarbr ad-quality SDK, which is not served here: a verified AdColony interstitial.
package com.appharbr.sdk.engine.mediators.adcolony.interstitial;

/** Stands for an AdColony interstitial while it is verified. */
public final class AdColonyInterstitialWrapper {
}
