/*
 * Forwards weak ad-view tracking to the base two-argument overload and discards any Exception it
 * throws, so tracking failures do not reach the caller.
 */
package p.haeg.ads

import java.lang.ref.WeakReference

class AdViewTracker(adNetworkParams: AdNetworkParams) : AdNetworkComponent(
    adNetworkParams
) {

    override fun trackAdView(adView: WeakReference<Any?>) {
        try {
            trackAdView(adView, "")
        } catch (ignore: Exception) {
        }
    }
}
