package app.content

import app.media2.PodcastEpisode
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.common.util.concurrent.c_2

/**
 * The shared podcast list is replaced as a whole under the instance lock and never mutated in
 * place.
 */
class PodcastCache private constructor() {
    companion object {
        val instance: PodcastCache = PodcastCache()

        /** The same as [instance], for the Java callers. */
        @JvmField
        val INSTANCE: PodcastCache = instance
        private var cached: List<Podcast> = emptyList()
        private val episodesByPodcastId = HashMap<Long, List<PodcastEpisode>>(4)

        /**
         * Returns null when the fetch fails. A missing description becomes an empty string.
         */
        fun buildPodcast(podcastId: Long): Podcast? {
            val data = RadioApi.fetchPodcast(podcastId) ?: return null

            return Podcast(
                data.podcastId,
                data.name,
                data.description ?: "",
                data.artistName,
                data.artworkUrl
            )
        }

        /** The episodes of the podcast [podcastId], as the shared [instance] loads them; null when that fails. */
        @JvmStatic
        fun episodes(podcastId: Long): List<PodcastEpisode>? = instance.loadEpisodes(podcastId)

        /** The podcast with [podcastId] from the API, as [buildPodcast] makes it; null when it fails. */
        @JvmStatic
        fun fetchPodcast(podcastId: Long): Podcast? = buildPodcast(podcastId)

        /** [PodcastCache.findPodcast] of the shared [instance], as the favourites resolve an episode. */
        fun findPodcast(podcastId: Long): Podcast? = instance.findPodcast(podcastId)
    }

    fun findPodcast(podcastId: Long): Podcast? {
        // Snapshot taken under the lock. The DB lookup and network fetch run outside it.
        val currentPodcasts = synchronized(this) { cached }

        for (podcast in currentPodcasts) {
            if (podcast.id == podcastId) {
                return podcast
            }
        }

        // Not found: check in DB
        val podcast = Podcast.get(c_2.j().databaseHelper, podcastId) ?: run {
            // Not found in cache or DB. Fetch the new podcast information
            val data = RadioApi.fetchPodcast(podcastId) ?: return null
            Podcast(
                data.podcastId,
                data.name,
                data.description,
                data.artistName,
                data.artworkUrl
            )
        }

        // Update cached value
        // Publishes a new list, so readers holding an older snapshot are unaffected.
        synchronized(this) {
            val newPodcasts = cached.toMutableList()
            newPodcasts.add(podcast)
            cached = newPodcasts.toList()
        }

        return podcast
    }

    @Synchronized
    fun loadEpisodes(podcastId: Long): List<PodcastEpisode>? {
        // findPodcast locks this again, which is allowed because the monitor is reentrant.
        val podcast = findPodcast(podcastId)
        // An unknown podcast gives its episodes an empty fallback artwork.
        val backupArtwork = podcast?.artworkUrl ?: ""

        // Fetch the episodes
        val episodeItems = RadioApi.fetchPodcastEpisodes(podcastId) ?: return null

        // Process the data
        val episodes = ArrayList<PodcastEpisode>(episodeItems.size)
        for (episodeItem in episodeItems) {
            episodes.add(PodcastEpisode(episodeItem, podcastId, backupArtwork))
        }

        // Update cached episodes
        episodesByPodcastId[podcastId] = episodes

        return episodes
    }

    fun loadCountryPodcasts(countryCode: String): List<Podcast>? {
        // Load and map the podcasts
        val podcastsFromServer = RadioApi.fetchTopPodcasts(countryCode)?.let { tops ->
            tops.map { Podcast(it.podcastId, it.name, null, it.artistName, it.artworkUrl) }
        }

        val cachedPodcasts = synchronized(this) {
            // A successful server result replaces the whole cache. On failure the previous cache
            // is returned.
            podcastsFromServer?.let { cached = it.toList() }
            cached
        }

        // Null only when nothing is cached and the server returned nothing
        return if (cachedPodcasts.isNotEmpty() || podcastsFromServer != null) cachedPodcasts else null
    }


}
