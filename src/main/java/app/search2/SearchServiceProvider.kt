package app.search2

import app.config.Config
import app.content.Clock
import app.content.PodcastCache
import app.favorites.FavoritesManager
import billing.RadioRepository
import com.google.common.util.concurrent.c_2

/**
 * One class serves four providers, selected by id. Ids 0 to 2 return c_2 lookups directly. Any
 * other id builds a new PodcastViewModelFactory on every call.
 */
class SearchServiceProvider(val id: Int): Function0<Any> {
    companion object {
        @JvmField val castProvider = SearchServiceProvider(0)
        @JvmField val radioProvider = SearchServiceProvider(1)
        @JvmField val podcastProvider = SearchServiceProvider(2)
        @JvmField val searchServiceFactory = SearchServiceProvider(3)
    }

    override fun invoke(): Any {
        return when (id) {
            0 -> c_2.j().c()
            1 -> c_2.j().f()
            2 -> c_2.j().h()
            else -> {
                // Nothing is cached, so each call creates fresh instances.
                val helper = RadioRepository(Config)
                val dataSource = Clock()
                val repo = PodcastCache
                val analyticsTracker = c_2.j().c()
                val tracker = FavoritesManager(dataSource, analyticsTracker)
                PodcastViewModelFactory(helper, tracker, c_2.j().h())
            }
        }
    }
}
