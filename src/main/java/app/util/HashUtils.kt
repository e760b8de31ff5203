package app.util

/** Arithmetic helpers of the colour blending. */
object HashUtils {
    /** (a - b) * fraction + start: with a the end and b the start value, a linear step between them. */
    @JvmStatic
    fun d(a: Float, b: Float, fraction: Float, start: Float): Float = (a - b) * fraction + start
}
