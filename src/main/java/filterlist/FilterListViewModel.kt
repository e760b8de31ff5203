package filterlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.RadioRepository
import app.favorites.FavoritesManager

class FilterListViewModel(
    val repository: RadioRepository,
    favoritesUseCase: FavoritesManager
) : ViewModel() {

    private val mutableFavorites = MutableLiveData<Any?>()
    /**
     * Exposes the same mutable instance, so outside code can also set values.
     */
    val favorites: MutableLiveData<Any?> = mutableFavorites

    /** Posts the visible radios of the genre and/or the country (outside the user's) to [favorites]. */
    fun loadPlayables(genreId: Long?, countryId: Long?) {
        mutableFavorites.postValue(RadioRepository.getFilteredRadios(genreId, countryId))
    }
}
