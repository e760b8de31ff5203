package mapper

import app.media2.Playable
import media.TrackInfo
import metadata.StreamMetadata

/** Turns what plays into what the playback notification shows. */
object MediaMapper {

    /**
     * The playable's title, with the stream's now-playing text (else the playable's subtitle)
     * under it and the stream's picture (else the playable's).
     */
    fun toNotificationMedia(playable: Playable, metadata: StreamMetadata?): TrackInfo {
        val subtitle = metadata?.displaySubtitle()?.takeUnless { it.isBlank() } ?: playable.getSubTitle(null)
        val icon = metadata?.artUri?.takeUnless { it.isBlank() } ?: playable.imageURL
        return TrackInfo(playable.title, subtitle, icon)
    }
}
