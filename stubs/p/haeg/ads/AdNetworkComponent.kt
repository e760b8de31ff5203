// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad view tracker.
package p.haeg.ads

import android.view.View
import android.view.ViewGroup
import com.appharbr.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/** Tracks the views of a watched banner: records its load (its ad placed in it) and its show (on a window). */
open class AdNetworkComponent(val adNetworkParams: AdNetworkParams) {
    open fun trackAdView(adView: WeakReference<Any?>) {}

    fun trackAdView(adView: WeakReference<Any?>, tag: String) {
        val view = adView.get() as? ViewGroup ?: return
        view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) = AdTracker.record(AdFormat.BANNER, "load")
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = AdTracker.record(AdFormat.BANNER, "show")
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
