// Stand-in for the Criteo publisher SDK, which is not served here: an interstitial ad.
package com.criteo.publisher

/** A Criteo interstitial ad unit. */
class CriteoInterstitial
