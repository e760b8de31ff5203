package app.favorites2

import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RadioListLoader
import app.podcast.loader.RegionalDependencies
import app.podcast.loader.StationLoader
import kotlinx.coroutines.coroutineScope

/** The value of a lazy source, made on first use. */
internal fun <T> Lazy<T>.getValue(): T = value

/** At most [limit] items of the home tabs' first radio list, or null without such a list. */
internal suspend fun PodcastDependencies.loadRadioLists(limit: Int): List<*>? =
    coroutineScope { with(RadioListLoader(this@loadRadioLists, limit)) { load() } }

/** At most [limit] of the country's top stations, else the stations near the user. */
internal suspend fun RegionalDependencies.loadStations(limit: Int): Collection<*> =
    StationLoader(this, limit).load()
