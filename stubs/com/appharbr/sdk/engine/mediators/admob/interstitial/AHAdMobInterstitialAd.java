// Stand-in for the AppHarbr ad-quality SDK, which is not served here: a verified AdMob interstitial.
package com.appharbr.sdk.engine.mediators.admob.interstitial;

/** Stands for an AdMob interstitial while it is verified. */
public final class AHAdMobInterstitialAd {
}
