// The name app/util3/AnimatableValueParsers.kt uses for Lottie's GradientColor.copyWithPositions.
package app.util3

import com.airbnb.lottie.model.content.GradientColor

/** A copy of this gradient resampled onto [positions]. */
fun GradientColor.withPositions(positions: FloatArray): GradientColor = copyWithPositions(positions)
