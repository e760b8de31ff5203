package countrylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.content.Clock
import app.favorites.FavoritesManager
import com.google.common.util.concurrent.c_2
import com.google.common.util.concurrent.d_2

/** What the by-country screen takes on first use. */
object ByCountryInitializers {

    @JvmField
    val STATS: () -> AnalyticsTracker = { c_2.j().analyticsManager }

    /** The favourites of the items reached from the screen. */
    @JvmField
    val GROUPS_VIA_SEARCH_COORDINATOR: () -> FavoritesManager = { FavoritesManager(Clock(), c_2.j().analyticsManager) }

    /** Makes the view model of the countries other than the user's. */
    @JvmField
    val SEARCH_VIEW_MODEL_FACTORY: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CountrySearchViewModel(c_2.j().databaseHelper, d_2.j(false)) as T
        }
    }
}
