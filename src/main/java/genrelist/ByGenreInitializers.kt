package genrelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.config.Config
import app.content.Clock
import app.favorites.FavoritesManager
import app.lambdas.GenreViewModel
import billing.RadioRepository
import com.google.common.util.concurrent.c_2

/** What the by-genre screen takes on first use. */
object ByGenreInitializers {

    @JvmField
    val STATS: () -> AnalyticsTracker = { c_2.j().analyticsManager }

    /** The favourites of the items reached from the screen. */
    @JvmField
    val GROUPS_VIA_SEARCH_COORDINATOR: () -> FavoritesManager = { FavoritesManager(Clock(), c_2.j().analyticsManager) }

    /** Makes the view model of the genres. */
    @JvmField
    val SEARCH_VIEW_MODEL_FACTORY: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GenreViewModel(RadioRepository(Config)) as T
        }
    }
}
