package app.media.playable

import metadata.StreamMetadata

/**
 * metadata may be null; artworkUrl is always set, even without metadata.
 */
internal data class MediaServicePlayable(
    val mediaId: MediaId,
    val title: String,
    val subtitle: String,
    val artworkUrl: String,
    val isSeekable: Boolean,
    val durationMs: Long,
    val metadata: StreamMetadata?
) {
    /** The same as [mediaId]. */
    val id: MediaId
        get() = mediaId

    /** The same as [metadata]: the song the stream plays now. */
    val nowPlaying: StreamMetadata?
        get() = metadata
}
