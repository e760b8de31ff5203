package radix

/**
 * Checks of the radix that a number is parsed in.
 */
object RadixChecks {
    /** Throws an IllegalArgumentException unless [radix] is between 2 and 36. */
    @JvmStatic
    fun check(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range 2..36")
        }
        return radix
    }
}
