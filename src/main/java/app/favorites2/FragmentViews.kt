package app.favorites2

import android.widget.ProgressBar
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment

/** The favourites list's loading indicator. */
internal val FavoritesFragment.pbLoading: ProgressBar get() = progressBar

/** The recents list's loading indicator. */
internal val RecentsFragment.pbLoading: ProgressBar get() = progressBar
