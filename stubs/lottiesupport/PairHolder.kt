/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * Lottie's mutable pair of its font asset manager.
 */
package lottiesupport

/** Stand-in for the pair of [kind]. */
class PairHolder(kind: Int) {
    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
