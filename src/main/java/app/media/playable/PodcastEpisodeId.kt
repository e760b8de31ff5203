/*
 * Media id for a podcast episode together with its podcast; it matches only a string equal to its
 * key.
 */
package app.media.playable

internal data class PodcastEpisodeId(
    val episodeId: Long,
    val podcastId: Long
) : MediaId {

    override fun matches(mediaType: String): Boolean {
        return key() == mediaType
    }

    override fun key(): String {
        // For example, episode 7 of podcast 3 gives "PodcastEpisode:7/Podcast:3".
        return "PodcastEpisode:$episodeId/Podcast:$podcastId"
    }
}
