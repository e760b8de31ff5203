// Compile-time stand-in for gRPC's base64 payload encoding that app/holder/TaggedHolder.kt's writeHeaders case (never
// constructed by the app) uses.
package textencoding

object TextEncoding {
    class Encoding {
        fun encode(payload: ByteArray): String =
            throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }

    val defaultEncoding: Encoding
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
