/*
 * Immutable display data for a media item: its id, title, subtitle and artwork URL.
 */
package app.media.playable

internal data class MediaServiceDisplayPlayable(
    val mediaId: MediaId,
    val title: String,
    val subtitle: String,
    val artworkUrl: String
)
