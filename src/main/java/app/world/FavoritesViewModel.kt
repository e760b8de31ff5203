/*
 * Loads radios from outside the country once, when the view model is created, and publishes them
 * through LiveData.
 */
package app.world

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritesManager
import billing.RadioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesViewModel(
    val repository: RadioRepository,
    val favoritesUseCase: FavoritesManager
) : ViewModel() {

    val mutableState = MutableLiveData<Any>()
    val state = mutableState

    init {
        // Runs on the IO dispatcher and is cancelled with the view model scope.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            mutableState.postValue(RadioRepository.getRadiosOutsideCountry())
        }
    }
}
