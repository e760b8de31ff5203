package util

import app.media2.Playable
import app.media2.PodcastEpisode
import app.media2.Radio

/** Whether a playable has something to play. */
object ArtworkInfo {
    /** A station with at least one stream, or an episode with a media URL; anything else is not valid. */
    @JvmStatic
    fun isValid(playable: Playable?): Boolean = when (playable) {
        is Radio -> playable.streams.isNotEmpty()
        is PodcastEpisode -> !playable.mediaUrl.isNullOrEmpty()
        else -> false
    }
}
