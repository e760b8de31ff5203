// Compile-time stand-in for Lottie's gradient colour parser, under the name
// app/util3/AnimatableValueParsers.kt uses;
// the app never calls AnimatableValueParsers (app/util3/AnimatableValueParsers.kt), which copies
// Lottie's gradient, step and distance value parsers: nothing here runs.
package gradient

/** Stand-in for the gradient colour parser of [pointCount] colour points. */
class GradientValueParser {
    var pointCount: Int
        get() = unreachable()
        set(value) = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Lottie internal: not reachable from the app")
