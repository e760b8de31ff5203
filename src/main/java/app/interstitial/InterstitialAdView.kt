/*
 * An MRAID web view for interstitial ads that holds a close listener and an orientation listener,
 * set either through the setters or through the public properties.
 */
package app.interstitial

import android.content.Context
import android.util.AttributeSet
import com.criteo.publisher.w_2
import app.ads.mraid.AdLoadResult
import app.ads.mraid.MraidWebView

internal class InterstitialAdView(
    context: Context,
    attrs: AttributeSet?
) : MraidWebView(context, attrs) {

    var closeListener: (() -> Unit)? = null
    var orientationListener: ((String, Int) -> Unit)? = null

    override fun createController(): AdLoadResult = w_2.b().n(2, this)

    fun setOnCloseRequestedListener(onCloseRequestedListener: () -> Unit) {
        closeListener = onCloseRequestedListener
    }

    /**
     * Each setter replaces the stored listener, so only the last one set is kept.
     */
    fun setOnOrientationRequestedListener(onOrientationRequestedListener: (String, Int) -> Unit) {
        orientationListener = onOrientationRequestedListener
    }
}
