/*
 * Holds a repository and launches its coroutine from the constructor, so the work is already
 * running before anyone observes result.
 */
package app.lambdas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.RadioRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts loading when created and exposes the loaded result. */
class GenreViewModel(val repository: RadioRepository) : ViewModel() {
    private val mutableResult = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> get() = mutableResult
    init {
        // Because it runs in viewModelScope on the IO dispatcher, the work leaves the main thread
        // and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = BidFetchContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
