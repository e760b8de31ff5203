package app.media.playable

/**
 * Reads media id strings back into [MediaId]s: "Radio:42" gives a [RadioId], and
 * "PodcastEpisode:5/Podcast:7" a [PodcastEpisodeId]; anything else, or null, gives null.
 */
object MediaIdResolver {

    @JvmStatic
    fun resolve(mediaId: String?): MediaId? {
        if (mediaId == null) return null
        if (mediaId.startsWith(RADIO)) {
            return mediaId.substring(RADIO.length).toLongOrNull()?.let { RadioId(it) }
        }
        if (mediaId.startsWith(EPISODE)) {
            val parts = mediaId.substring(EPISODE.length).split("/" + PODCAST)
            if (parts.size != 2) return null
            val episodeId = parts[0].toLongOrNull() ?: return null
            val podcastId = parts[1].toLongOrNull() ?: return null
            return PodcastEpisodeId(episodeId, podcastId)
        }
        return null
    }

    /** The same as [resolve]. */
    @JvmStatic
    fun parse(mediaId: String?): MediaId? = resolve(mediaId)

    private const val RADIO = "Radio:"
    private const val EPISODE = "PodcastEpisode:"
    private const val PODCAST = "Podcast:"
}
