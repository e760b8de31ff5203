/*
 * Holds now-playing track metadata. itunesPreviewStream and extra1 are plain constructor
 * parameters and are not kept as properties.
 */
package track

import java.util.Date

class TrackInfo(
    @JvmField val artist: String,
    @JvmField val song: String,
    @JvmField val albumCoverUrl: String,
    @JvmField val rawMetadata: String,
    @JvmField val durationMs: Long,
    itunesPreviewStream: String,
    extra1: String?,
    @JvmField val requestDate: Date,
    @JvmField val previewUrl: String?
) {

    companion object {
        /**
         * Builds a placeholder with empty strings and zero duration. The raw stream goes into
         * extra1, so it is not retained, and nowPlayingMetadata becomes previewUrl.
         */
        @JvmStatic
        fun createEmpty(rawStream: String?, requestDate: Date, nowPlayingMetadata: String?): TrackInfo =
            TrackInfo(
                artist = "", song = "", albumCoverUrl = "", rawMetadata = "",
                durationMs = 0,
                itunesPreviewStream = "",
                extra1 = rawStream,
                requestDate = requestDate,
                previewUrl = nowPlayingMetadata
            )
    }

    /**
     * Equality uses only artist and song, so any two placeholders are equal whatever their dates;
     * hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TrackInfo) return false
        return artist == other.artist && song == other.song
    }

    override fun hashCode(): Int = artist.hashCode() * 31 + song.hashCode()
}
