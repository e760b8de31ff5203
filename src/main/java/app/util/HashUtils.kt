package app.util

/** Small helpers of the colour blending and the request counters. */
object HashUtils {
    /** (a - b) * fraction + start: with a the end and b the start value, a linear step between them. */
    @JvmStatic
    fun d(a: Float, b: Float, fraction: Float, start: Float): Float = (a - b) * fraction + start

    /** [prefix] followed by [value], for messages. */
    @JvmStatic
    fun j(value: Long, prefix: String): String = prefix + value
}
