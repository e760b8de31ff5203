package contract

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

/** The stations of the group (region, genre) with this [id]. */
data class GroupFilter(val id: Long) : Filter()

/** The episodes of the podcast with this [id]. */
data class PodcastFilter(val id: Long) : Filter()
