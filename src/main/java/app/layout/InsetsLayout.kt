package app.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A layout that pads its content by the window insets given to it. */
open class InsetsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    @JvmField
    var insetLeft = 0

    @JvmField
    var insetTop = 0

    @JvmField
    var insetRight = 0

    /** Pads the content by the insets last set. */
    fun applyInsets() {
        setPadding(insetLeft, insetTop, insetRight, paddingBottom)
    }
}
