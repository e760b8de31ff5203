package app.media.playable

/**
 * The id of a playable item: a radio station ([RadioId]) or a podcast episode
 * ([PodcastEpisodeId]), written as a media id string by [key].
 */
interface MediaId {

    /** Whether the media id string [mediaType] names this item. */
    fun matches(mediaType: String): Boolean

    /** This id as a media id string, e.g. "Radio:42". */
    fun key(): String
}
