/*
 * Exposes a live-data status and keeps at most one coroutine job, which is cancelled and dropped
 * when the view model is cleared.
 */
package app.screens.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.favorites.FavoritesManager
import kotlinx.coroutines.Job

class BillingViewModel(
    val repository: b3.b_2,
    favoritesUseCase: FavoritesManager
): ViewModel() {
    val mutableStatus = MutableLiveData<Any>()
    val status = mutableStatus
    var job: Job? = null

    public override fun onCleared() {
        job?.cancel(null)
        job = null
    }
}
