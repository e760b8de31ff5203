// Stand-in for Google's datatransport runtime (not served here): the stored codes of upload priorities.
package app.priority

/** The numbers priorities are stored as: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
object PriorityCodes {
    @JvmStatic
    fun toValue(priority: Priority): Int = priority.ordinal
}
