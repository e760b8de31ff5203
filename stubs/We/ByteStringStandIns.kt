// Compile-time stand-in for Okio's ByteString (`k_2`, its constructor and utf8 cache `d` are
// internal), under the names app/media3/MediaUtils.kt's companion uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package We

/** Stand-in for a byte string over [data]. */
class k_2(data: ByteArray) {
    init {
        unreachable()
    }

    var d: String?
        get() = unreachable()
        set(value) = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
