// Stand-in for the Tappx SDK, which is not served here: an interstitial.
package com.tappx.sdk.android;

/** A Tappx interstitial; its loads find no ad. */
public class TappxInterstitial {
    private final Loader loader = new Loader();

    /** The loader of [interstitial]. */
    public static Loader a(TappxInterstitial interstitial) {
        return interstitial.loader;
    }

    /** Loads ads for an interstitial. */
    public static final class Loader {
        /** Loads an ad for [request]; the stand-in has none to load. */
        public void a(AdRequest request) {
        }
    }
}
