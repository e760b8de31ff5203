// Stand-in for the AdColony SDK, which is not served here: an interstitial ad.
package com.adcolony.sdk;

/** An AdColony interstitial; the stand-in fills no request, so none is made. */
public abstract class AdColonyInterstitial {
}
