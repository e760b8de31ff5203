package A0

/**
 * Helpers that the generated equals/hashCode/toString bodies and path builders share.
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
}
