/*
 * Holds the inflated root of a native ad layout and its child views; each child is nullable, so a
 * layout may leave any of them out.
 */
package app.nativead2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

data class NativeAdViewBindings(
    val root: ViewGroup,
    val iconFrame: ViewGroup?,
    val iconView: ImageView?,
    val mediaViewContainer: ViewGroup?,
    val headlineView: TextView?,
    val callToActionView: View?,
    val priceView: TextView?
)
