/*
 * Hands the fragment's viewModels delegate a HomeTabViewModel built from the tab type and the
 * sources given to this factory.
 */
package app.hometabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ClosestRadios
import app.favorites.FavoritesManager
import app.dispatch.HomeTabsRepository

class HomeTabViewModelFactory(
    private val tabType: String,
    private val homeTabsRepository: HomeTabsRepository,
    private val contentRepository: ClosestRadios,
    private val favoritesUseCase: FavoritesManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a HomeTabViewModel whatever class is requested; the cast is unchecked.
        return HomeTabViewModel(tabType, homeTabsRepository, contentRepository, favoritesUseCase) as T
    }
}
