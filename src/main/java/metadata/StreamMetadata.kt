package metadata

/**
 * What a stream says is playing now: the song's title and artist and its artwork, each null when
 * the stream does not tell it.
 */
data class StreamMetadata(
    val title: String?,
    val artist: String?,
    val artUri: String?,
) {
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
