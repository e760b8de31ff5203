package app.diag

import android.net.Uri
import http.HttpRequestClient
import network.NetworkStateRepository
import org.json.JSONObject

/**
 * Resolves a YouTube video: it fetches the video's info page ([location] with the video id), has
 * [parser] read its streams by itag, and picks the stream for [quality]: the DASH manifest (else
 * the HLS one) for adaptive qualities, the HLS manifest for live ones, else the first itag of
 * [qualityConfig] (itags separated by commas) that the video has, else any stream.
 */
open class YoutubeResourceGetter(
    @JvmField val networkStateRepository: NetworkStateRepository,
    @JvmField val httpClient: HttpRequestClient,
    @JvmField val quality: String,
    @JvmField val qualityConfig: String?,
    @JvmField val parser: CompatUtils,
    @JvmField val errorReporter: ErrorReporter,
) : VideoResourceGetter() {
    override fun b(resource: String, location: String): VideoResource? {
        if (!networkStateRepository.isConnected()) return null
        val streams = try {
            parser.parseStreamingData(fetchStreamingData(resource, location))
        } catch (e: Exception) {
            ErrorReporter.logException("Could not resolve YouTube video $resource", e)
            return null
        }
        val itags = qualityConfig?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val url = when {
            quality.contains("ADAPTIVE") -> streams[-999] ?: streams[-998]
            quality.contains("LIVE") -> streams[-998]
            else -> itags.firstNotNullOfOrNull { streams[it] } ?: streams.entries.firstOrNull { it.key >= 0 }?.value
        }
        return if (url == null) null else VideoResource(url)
    }

    /** The text holding the video's player response: the info page's "player_response", or the page. */
    open fun fetchStreamingData(resource: String, location: String): String? {
        val page = httpClient.get(String.format(location, resource)) ?: return null
        return Uri.parse("?$page").getQueryParameter("player_response") ?: page
    }
}

/**
 * Resolves a YouTube video through its watch page (parser version 4): when the page is the
 * consent form, [authParser] reads the form's hidden fields, which go to the consent URL [apiUrl]
 * before the page is fetched again.
 */
class YoutubeApiResourceGetter(
    networkStateRepository: NetworkStateRepository,
    httpClient: HttpRequestClient,
    quality: String,
    qualityConfig: String?,
    parser: CompatUtils,
    @JvmField val authParser: parser.PlayerConfigParser,
    @JvmField val apiUrl: String,
    errorReporter: ErrorReporter,
) : YoutubeResourceGetter(networkStateRepository, httpClient, quality, qualityConfig, parser, errorReporter) {
    override fun fetchStreamingData(resource: String, location: String): String? {
        val url = String.format(location, resource)
        val page = httpClient.get(url) ?: return null
        val fields = authParser.parse(page)
        if (fields.isEmpty()) return page
        val form = fields.entries.joinToString("&") { Uri.encode(it.key) + "=" + Uri.encode(it.value) }
        httpClient.post(apiUrl, form, "application/x-www-form-urlencoded")
        return httpClient.get(url)
    }
}

/**
 * Resolves a YouTube video through the player endpoint of YouTube's client API (parser version
 * 5), asking as the client [clientInfo] names.
 */
class YoutubeClientResourceGetter(
    networkStateRepository: NetworkStateRepository,
    httpClient: HttpRequestClient,
    quality: String,
    qualityConfig: String?,
    parser: CompatUtils,
    @JvmField val clientInfo: YoutubeClientConfig,
    errorReporter: ErrorReporter,
) : YoutubeResourceGetter(networkStateRepository, httpClient, quality, qualityConfig, parser, errorReporter) {
    override fun fetchStreamingData(resource: String, location: String): String? {
        val client = JSONObject().put("clientName", clientInfo.clientName).put("clientVersion", clientInfo.clientVersion)
        val body = JSONObject().put("videoId", resource).put("context", JSONObject().put("client", client))
        val url = if (clientInfo.apiKey.isEmpty()) clientInfo.playerUrl else clientInfo.playerUrl + "?key=" + clientInfo.apiKey
        return httpClient.post(url, body.toString(), "application/json", mapOf("User-Agent" to clientInfo.userAgent))
    }
}
