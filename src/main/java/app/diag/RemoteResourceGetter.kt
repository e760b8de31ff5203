package app.diag

import android.net.Uri
import http.HttpRequestClient
import network.NetworkStateRepository

/**
 * Resolves a video through the SDK's remote URL endpoint [remoteUrl], for adaptive and live
 * qualities: it asks for the video's URLs, [resourceSelector] picks the one of the quality asked
 * for, and a live quality needs [liveVideoChecker] to find that stream live.
 */
class RemoteResourceGetter(
    @JvmField val networkStateRepository: NetworkStateRepository,
    @JvmField val httpClient: HttpRequestClient,
    @JvmField val responseMapper: RemoteUrlResponseMapper,
    @JvmField val videoResourceInfo: VideoResourceInfo,
    @JvmField val remoteUrl: String,
    @JvmField val liveVideoChecker: LiveVideoChecker?,
    @JvmField val resourceSelector: ResourceSelector,
    @JvmField val errorReporter: ErrorReporter,
) {
    /** The video [resource], whose page is [location] with it; an empty resource when unresolved. */
    fun getResource(resource: String, location: String): VideoResource {
        if (!networkStateRepository.isConnected()) return EmptyVideoResource()
        val request = Uri.parse(remoteUrl).buildUpon()
            .appendQueryParameter("platform", videoResourceInfo.platform.name)
            .appendQueryParameter("quality", videoResourceInfo.quality)
            .appendQueryParameter("resource", resource)
            .appendQueryParameter("url", String.format(location, resource))
            .build().toString()
        val url = resourceSelector.select(responseMapper.map(httpClient.get(request)), videoResourceInfo)
            ?: return EmptyVideoResource()
        if (videoResourceInfo.quality.contains("LIVE") && liveVideoChecker != null && !liveVideoChecker.isLive(url)) {
            Logger2.debug("RemoteResourceGetter", "Not a live stream: $url")
            return EmptyVideoResource()
        }
        return RemoteVideoResource(url)
    }
}
