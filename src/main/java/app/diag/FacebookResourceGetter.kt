package app.diag

import http.HttpRequestClient
import network.NetworkStateRepository

/**
 * Resolves a Facebook video: it fetches the video's page ([location] with the video id) and takes
 * the source of the [quality] asked for.
 */
class FacebookResourceGetter(
    @JvmField val networkStateRepository: NetworkStateRepository,
    @JvmField val httpClient: HttpRequestClient,
    @JvmField val errorReporter: ErrorReporter,
) : VideoResourceGetter() {
    @JvmField
    var quality: FacebookVideoQuality = FacebookVideoQuality.HD

    override fun b(resource: String, location: String): VideoResource? {
        if (!networkStateRepository.isConnected()) return null
        val page = httpClient.get(String.format(location, resource)) ?: return null
        val key = if (quality == FacebookVideoQuality.HD) "hd_src" else "sd_src"
        val match = Regex("\"$key(?:_no_ratelimit)?\":\"([^\"]+)\"").find(page) ?: return null
        return VideoResource(match.groupValues[1].replace("\\/", "/"))
    }
}
