/*
 * Inflates a native ad layout and gathers its icon, media, headline, call-to-action and price
 * views into a NativeAdViewBindings. The view ids default to the app's own resource ids, so
 * callers usually pass only the layout and override an id when their layout names a view
 * differently.
 */
package app.nativead2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.tordato.countryradios.R

data class NativeAdViewInflater(
    @param:LayoutRes public val layoutRes: Int,
    @IdRes private val iconFrameId: Int = R.id.adIconFrame,
    @IdRes private val iconViewId: Int = R.id.adIcon,
    @IdRes private val mediaViewId: Int = R.id.mediaContainer,
    @IdRes private val headlineViewId: Int = R.id.adHeadline,
    @IdRes private val callToActionViewId: Int = R.id.adCallToAction,
    @IdRes private val priceViewId: Int = R.id.adPrice
) {

    public fun createBindings(
        layoutInflater: LayoutInflater,
        container: ViewGroup,
        attachToContainer: Boolean
    ): NativeAdViewBindings {
        // The cast throws if the inflated root is not a ViewGroup. When attachToContainer is true,
        // inflate returns the container rather than the layout root, so the lookups below then
        // search the whole container.
        val adNativeRootView = layoutInflater.inflate(
            layoutRes,
            container,
            attachToContainer
        ) as ViewGroup

        return NativeAdViewBindings(
            root = adNativeRootView,
            iconFrame = adNativeRootView.findViewById<ViewGroup>(iconFrameId),
            iconView = adNativeRootView.findViewById<ImageView>(iconViewId),
            mediaViewContainer = adNativeRootView.findViewById<ViewGroup>(mediaViewId),
            headlineView = adNativeRootView.findViewById<TextView>(headlineViewId),
            callToActionView = adNativeRootView.findViewById<View>(callToActionViewId),
            priceView = adNativeRootView.findViewById<TextView>(priceViewId)
        )
    }
}
