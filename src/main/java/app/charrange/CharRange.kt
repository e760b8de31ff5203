package app.charrange

/**
 * A range of values of type `Char`.
 */
class CharRange(val first: Char, val last: Char) {
    /**
     * Checks if the specified [value] belongs to this range.
     */
    fun contains(value: Char): Boolean = first <= value && value <= last

    companion object {
        init {
            // Builds an empty range of values of type Char; the instance is not kept.
            CharRange('\u0001', '\u0000')
        }
    }

    /**
     * Any two empty ranges (first > last) are equal whatever their bounds.
     */
    override fun equals(other: Any?) = other is CharRange && (first > last && other.first > other.last ||
            first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 to stay consistent with equals.
     */
    override fun hashCode(): Int = if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"
}
