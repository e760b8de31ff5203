// Compile-time stand-in for an internal of the Criteo publisher SDK (not served here): its dependency
// provider's factory of MRAID controllers, which app.interstitial.InterstitialAdView.createController
// calls. The app never constructs InterstitialAdView.
package app.interstitial

import app.ads.mraid.MraidController
import com.criteo.publisher.w_2

/** The provider's MRAID controller of the given placement kind for [view]. */
internal fun w_2.n(kind: Int, view: Any): MraidController =
    throw UnsupportedOperationException("Criteo internal: not reachable from the app")
