package tasks

/** How a failed task is retried, as the number it is stored under. */
class RetryModeLookup private constructor(@JvmField val value: Int) {
    companion object {
        @JvmStatic
        fun fromValue(value: Int): RetryModeLookup = RetryModeLookup(value)
    }
}
