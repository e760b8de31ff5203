package media

/** What the playback notification shows: the [title], [subtitle] and the [iconUri] of its picture. */
data class TrackInfo(
    val title: String?,
    val subtitle: String?,
    val iconUri: String?,
)
