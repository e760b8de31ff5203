package app.signing

/**
 * Builds the text that a signed API request's HMAC covers.
 */
object LogBuilderHelper {
    /** The content type, the request time in milliseconds and the path, joined without separators. */
    @JvmStatic
    fun canonicalString(contentType: String, timeMillis: Long, path: String): String =
        contentType + timeMillis + path
}
