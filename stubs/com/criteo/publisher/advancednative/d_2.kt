// Stand-in for the Criteo publisher SDK, which is not served here: a native ad's event.
package com.criteo.publisher.advancednative

/** Tells [listener] of an impression ([kind] 1) or a click ([kind] 2). */
class d_2(private val listener: CriteoNativeAdListener, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> listener.onAdImpression()
            2 -> listener.onAdClicked()
        }
    }
}
