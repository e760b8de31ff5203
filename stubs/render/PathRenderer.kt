// The name app/util3/AnimatableValueParsers.kt uses for Lottie's Utils, whose dpScale it reads as
// getScale.
package render

import com.airbnb.lottie.utils.Utils

object PathRenderer {
    /** The display's density scale. */
    @JvmStatic
    fun getScale(): Float = Utils.dpScale()
}
