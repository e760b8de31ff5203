/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * The Kotlin compiler's string concatenation helper.
 */
package stringjoin

object Strings {
    @JvmStatic
    fun concat(first: String, second: String): String =
        throw UnsupportedOperationException("Kotlin internal: not reachable from the app")
}
