// Stand-in for the AppLovin SDK, which is not served here: a MAX native ad.
package com.applovin.mediation.nativeAds;

/** The assets of a MAX native ad; the stand-in serves none. */
public abstract class MaxNativeAd {
}
