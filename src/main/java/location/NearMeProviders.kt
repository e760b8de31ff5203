package location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.Config
import app.content.Clock
import app.content.ClosestRadios
import billing.RadioRepository
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.CountryRadiosApplication

/** What the near-me screens take from the application on first use. */
object NearMeProviders {

    /** Makes the near-me list's view model over the radios closest to the user. */
    @JvmField
    val viewModelFactory: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NearMeViewModel(ClosestRadios(RadioRepository(Config), Clock())) as T
        }
    }

    /** The billing, where the screen's purchase listener is registered. */
    @JvmField
    val listenerRegistry: () -> Any = { c_2.j().billingModule }

    /** The remote settings, with those of the location prompt. */
    @JvmField
    val locationPrompts: () -> Any = { (c_2.getInstance() as CountryRadiosApplication).uiRemoteConfig }

    @JvmField
    val analyticsTracker: () -> Any = { c_2.j().analyticsManager }

    /** The favourites of the items reached from the screen. */
    @JvmField
    val adapterHelper: () -> Any = { app.favorites.FavoritesManager(Clock(), c_2.j().analyticsManager) }
}
