package A0

/**
 * Helpers that the generated equals/hashCode/toString bodies, path and message builders, the
 * colour blending and the request counters share. `app.util.HashUtils` names this same object.
 */
object HashUtils {

    /** Adds [value]'s hash to [hash] and multiplies by [multiplier], one step of a data class hashCode. */
    @JvmStatic
    fun combineHash(value: Int, hash: Int, multiplier: Int): Int = (hash + Integer.hashCode(value)) * multiplier

    /** Appends [value] and then [suffix] to [builder] and returns the built string. */
    @JvmStatic
    fun appendAndBuild(suffix: String, value: Int, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /** Joins [prefix] and [name], e.g. "drawable/country_" and "xx" give "drawable/country_xx". */
    @JvmStatic
    fun buildPath(prefix: String, name: String?): String = prefix + name

    /** (a - b) * fraction + start: with a the end and b the start value, a linear step between them. */
    @JvmStatic
    fun d(a: Float, b: Float, fraction: Float, start: Float): Float = (a - b) * fraction + start

    /** [prefix] followed by [value], for messages. */
    @JvmStatic
    fun j(value: Long, prefix: String): String = prefix + value
}
