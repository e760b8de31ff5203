/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Lottie's keyframes of an animation (package-private in Lottie).
 */
package keyframes

import animation.AnimationFrame

/** Stand-in for the keyframes of an animation. */
interface FrameSource {
    fun isEmpty(): Boolean

    fun isValueChanged(progress: Float): Boolean

    fun currentFrame(): AnimationFrame

    fun startDelayProgress(): Float

    fun endProgress(): Float

    fun usesCachedValue(progress: Float): Boolean
}
