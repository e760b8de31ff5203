package app.util

import app.location.GtDatabaseProvider

/**
 * Base64 through the codec the caller names.
 */
object CoroutineUtils {
    @JvmStatic
    fun decode(codec: GtDatabaseProvider, text: String): ByteArray = codec.decode(text)

    @JvmStatic
    fun encode(codec: GtDatabaseProvider, bytes: ByteArray): String = codec.encode(bytes)
}
