// Compile-time stand-in for Lottie's animatable values (gradient kind 1, step kind 2, distance
// kind 3), under the name app/util3/AnimatableValueParsers.kt builds them by;
// the app never calls AnimatableValueParsers (app/util3/AnimatableValueParsers.kt), which copies
// Lottie's gradient, step and distance value parsers: nothing here runs.
package animatable

/** Stand-in for an animatable value over [keyframes], of the given [kind]. */
class AnimatableValue(val keyframes: List<Any?>, val kind: Int) {
    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
