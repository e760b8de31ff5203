// Compile-time stand-in for Lottie's frame info that billing/DataReasonCodes.kt's keyframe value
// case (never constructed by the app) fills.
package app.animation

class ValueHolder {
    var startFrame = 0f
    var endFrame = 0f
    var startValue: Any? = null
    var endValue: Any? = null
    var linearProgress = 0f
    var interpolatedProgress = 0f
    var overallProgress = 0f
}
