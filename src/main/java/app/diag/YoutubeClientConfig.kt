package app.diag

/**
 * How the video test asks YouTube's player endpoint: its URL, key, client name and version, and
 * the user agent.
 */
data class YoutubeClientConfig(
    val playerUrl: String,
    val apiKey: String,
    val clientName: String,
    val clientVersion: String,
    val userAgent: String,
)
