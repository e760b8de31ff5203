/*
 * Turns the outcome of a native ad request into updates on the given NativeAdView2. Every path
 * tries to hide the progress spinner and clears requesting. Only success sets loaded and swaps in
 * the ad's view.
 */
package nativead

import android.view.View
import android.view.ViewGroup
import com.tordato.countryradios.R
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import logging.Logger3
import admodel.LoadedNativeAd

/**
 * Callback for native ad loading. [kind] picks what [accept] handles:
 * 0 = a failure, any other value = a loaded ad. [run] handles no fill.
 */
class AdCallback(
    val view: NativeAdView2,
    val kind: Int,
) : Consumer<Any?>, Action {

    override fun run() { // onNoFill
        Logger3.info("Native ad NO FILL")
        view.findViewById<View>(R.id.native_ad_progress)?.visibility = View.GONE
        view.requesting = false
        view.loaded = false
    }

    override fun accept(value: Any?) { // onSuccess / onFailure
        when (kind) {
            0 -> { // onFailure
                // A kind of 0 expects a Throwable; any other value here fails the cast with
                // ClassCastException.
                val error = value as Throwable
                Logger3.error(error, "Native ad waterfall exception: " + error)
                view.findViewById<View>(R.id.native_ad_progress)?.visibility = View.GONE
                view.requesting = false
                view.loaded = false
            }
            else -> { // onSuccess
                val result = value as LoadedNativeAd
                Logger3.info("Native ad SUCCESS")
                view.requesting = false
                view.loaded = true
                // The children are replaced before the spinner lookup, so only a progress view
                // inside the ad's view can be found and hidden.
                view.removeAllViews()
                view.addView(result.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                view.findViewById<View>(R.id.native_ad_progress)?.visibility = View.GONE
            }
        }
    }
}
