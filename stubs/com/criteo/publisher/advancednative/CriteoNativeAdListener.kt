// Stand-in for the Criteo publisher SDK, which is not served here: native ad events.
package com.criteo.publisher.advancednative

/** Told of the events of a Criteo native ad; each does nothing unless overridden. */
interface CriteoNativeAdListener {
    fun onAdImpression() {}

    fun onAdClicked() {}
}
