package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.favorites.FavoritesManager
import app.world.FavoritesViewModel
import billing.RadioRepository
import filterlist.FilterListViewModel

/**
 * The view-model factory of the world screens, over the radio [repository] and the user's
 * favourites; [kind] 2 builds the filter list's FilterListViewModel, the others (1) the world
 * tab's FavoritesViewModel.
 */
class MenuViewModel(
    val repository: RadioRepository,
    val favoritesManager: FavoritesManager,
    val kind: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        2 -> FilterListViewModel(repository, favoritesManager)
        else -> FavoritesViewModel(repository, favoritesManager)
    } as T
}
