/*
 * Acts as a Function0 whose result is typed as Any, so callers must cast it. The type 0 branch
 * casts fragment.analyticsTracker to app.analytics2.AnalyticsTracker and throws ClassCastException
 * for any other tracker type.
 */
package app.search2

import app.config.Config
import app.content.Clock
import app.content.PodcastCache
import app.favorites.FavoritesManager
import billing.RadioRepository
import com.tordato.countryradios.screens.search.SearchFragment
import com.google.common.util.concurrent.c_2

/**
 * Type 0 builds a new PodcastViewModelFactory using the fragment's analytics tracker. Other types
 * clear initialized and return Unit.
 */
class SearchFragmentFactory(val fragment: SearchFragment, val type: Int): Function0<Any>{
    override fun invoke(): Any {
        when(type){
            0 -> {
                val repository = RadioRepository(Config)
                val dataSource = Clock()
                val repo = PodcastCache
                return  PodcastViewModelFactory(
                    repository,
                    FavoritesManager(
                        dataSource, fragment.analyticsTracker as app.analytics2.AnalyticsTracker
                    ),
                    c_2.j().h()
                )
            }
            else -> {
                // This branch runs only for its side effect, and the Unit below is its result.
                fragment.initialized = false

            }
        }
        return Unit
    }
}
