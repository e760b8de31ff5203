// Stand-in for the AppHarbr ad-quality SDK, which is not served here: an ad format.
package com.appharbr.sdk.engine.adformat;

/** The formats of the ads it verifies. */
public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE
}
