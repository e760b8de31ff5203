package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.favorites.FavoritesManager
import app.world.FavoritesViewModel
import billing.RadioRepository

/**
 * The view-model factory of the world screen, over the radio [repository] and the user's
 * favourites; [kind] 1 builds the world tab's FavoritesViewModel.
 */
class MenuViewModel(
    val repository: RadioRepository,
    val favoritesManager: FavoritesManager,
    val kind: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FavoritesViewModel(repository, favoritesManager) as T
}
