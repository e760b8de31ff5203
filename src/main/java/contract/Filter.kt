package contract

import app.media.playable.MediaId
import app.media.playable.PodcastEpisodeId

/**
 * The list a playable was picked from; playback rebuilds its queue from the same list.
 */
sealed class Filter

/** No list: the queue is emptied. */
object NoFilter : Filter()

/** The favourite stations. */
object FavoritesFilter : Filter()

/** The recently played stations. */
object RecentsFilter : Filter()

/** The stations closest to the user. */
object ClosestFilter : Filter()

/** Every station. */
object AllFilter : Filter()

/** The stations of the group (region) with this [id]. */
data class GroupFilter(val id: Long) : Filter()

/** The stations of a world list: another country's ([countryId]) or a genre's ([genreId]). */
data class WorldFilter(val genreId: Long?, val countryId: Long?) : Filter()

/** The episodes of the podcast with this [id]. */
data class PodcastFilter(val id: Long) : Filter()

/**
 * The list that a play request's statistics [tag] (as the lists send it) names, for the queue of
 * [mediaId]: the favourites, the recents, the stations near the user, a world list
 * ("WORLD:GENRE:id", "WORLD:COUNTRY:id") or a podcast's episodes. A request from no list (none, the
 * mini player) keeps the queue (null); any other list empties it.
 */
fun listFilter(tag: String?, mediaId: MediaId): Filter? {
    val parts = tag?.split(":") ?: return null
    fun id(kind: String) = parts.indexOf(kind).takeIf { it > 0 }?.let { parts.getOrNull(it + 1)?.toLongOrNull() }
    return when {
        tag == "MINI_PLAYER" -> null
        tag == "FAVORITES" || tag == "HOMETAB:FAVORITES" -> FavoritesFilter
        tag == "RECENTS" || tag == "HOMETAB:RECENTS" -> RecentsFilter
        tag == "HOMETAB:NEAR_ME" -> ClosestFilter
        tag == "PODCAST_DETAIL" && mediaId is PodcastEpisodeId -> PodcastFilter(mediaId.podcastId)
        parts[0] == "WORLD" && parts.size > 1 -> WorldFilter(id("GENRE"), id("COUNTRY"))
        else -> NoFilter
    }
}
