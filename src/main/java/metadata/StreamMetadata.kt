package metadata

/**
 * What a stream says is playing now: the song's title and artist and its artwork, each null when
 * the stream does not tell it, and the stream's own metadata text ([rawMetadata]) when known.
 */
data class StreamMetadata(
    val title: String?,
    val artist: String?,
    val artUri: String?,
) {
    /** The stream's own metadata text (e.g. "Artist - Song"), or null when not known. */
    var rawMetadata: String? = null
        private set

    /** The metadata service's form: artist first, then the song, its artwork and the raw text. */
    constructor(artist: String?, song: String?, artworkUrl: String?, rawMetadata: String?) :
        this(song, artist, artworkUrl) {
        this.rawMetadata = rawMetadata
    }

    /** The same as [artUri]. */
    val artworkUrl: String?
        get() = artUri

    /** The same as [displaySubtitle]. */
    fun subtitle(): String? = displaySubtitle()
    /** The song's title; the same as [title]. */
    val track: String? get() = title

    /** The song's artwork; the same as [artUri]. */
    val imageUrl: String? get() = artUri

    /** The line shown under the station: "artist - title", or whichever of the two is known. */
    fun displaySubtitle(): String? {
        val parts = listOf(artist, title).filter { !it.isNullOrBlank() }
        return if (parts.isEmpty()) null else parts.joinToString(" - ")
    }

    /** The same as [displaySubtitle]. */
    val label: String? get() = displaySubtitle()

    /** The same as [artUri]. */
    val url: String? get() = artUri
}
