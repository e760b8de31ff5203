package app.diag

/**
 * One information element of a Wi-Fi scan result: its [id], extension id [ext], and its bytes
 * Base64-encoded.
 */
data class ImpressionUpdateEvent(
    val id: Int,
    val ext: Int,
    val encodedBytes: String,
)
