/*
 * Bundles an endpoint URL, key, client identity and user agent immutably.
 */
package app.diag

data class InnerTubeConfig(
    val url: String,
    val key: String,
    val clientName: String,
    val clientVersion: String,
    val userAgent: String
)
