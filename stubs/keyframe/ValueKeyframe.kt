// Compile-time stand-in for Lottie's gradient keyframe (its two-value constructor is private),
// under the name app/util3/AnimatableValueParsers.kt uses;
// the app never calls AnimatableValueParsers (app/util3/AnimatableValueParsers.kt), which copies
// Lottie's gradient, step and distance value parsers: nothing here runs.
package keyframe

import com.airbnb.lottie.model.content.GradientColor

/** Stand-in for a keyframe from [startValue] to [endValue]. */
class ValueKeyframe(val startValue: GradientColor?, val endValue: GradientColor?) {
    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
