// Compile-time stand-ins for Lottie's package-private keyframes parser and its value parsers,
// under the names app/util3/AnimatableValueParsers.kt uses;
// the app never calls AnimatableValueParsers (app/util3/AnimatableValueParsers.kt), which copies
// Lottie's gradient, step and distance value parsers: nothing here runs.
package parsing

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import keyframe.ValueKeyframe

/** Stand-in for the keyframes parser. */
object KeyframeListParser {
    @JvmStatic
    fun parse(
        reader: JsonReader, composition: LottieComposition, scale: Float,
        valueParser: Any, multiDimensional: Boolean,
    ): MutableList<ValueKeyframe> = unreachable()
}

/** Stand-ins for the step (float) and distance (point) value parsers. */
object ValueParsers {
    val STEP: Any get() = unreachable()
    val DISTANCE: Any get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Lottie internal: not reachable from the app")
