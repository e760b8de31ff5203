// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad view tracker.
package p.haeg.ads

import java.lang.ref.WeakReference

/** Tracks the views of a watched ad; the stand-in tracks nothing. */
open class AdNetworkComponent(val adNetworkParams: AdNetworkParams) {
    open fun trackAdView(adView: WeakReference<Any?>) {}

    fun trackAdView(adView: WeakReference<Any?>, tag: String) {}
}
