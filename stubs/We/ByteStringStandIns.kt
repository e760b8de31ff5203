// Compile-time stand-ins for Okio's ByteString (`k_2`, its constructor and utf8 cache `d` are
// internal, `f` its EMPTY) and its Base64 alphabet (`a_2`), under the names app/media3/MediaUtils.kt's
// companion uses;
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

    companion object {
        @JvmStatic
        val f: k_2 get() = unreachable()
    }
}

/** Stand-in for the Base64 alphabet. */
object a_2 {
    @JvmStatic
    val a: ByteArray get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
