/*
 * Starts loading the pro upgrade price on creation, on the Default dispatcher in viewModelScope,
 * so clearing the model cancels the work. It posts loading, then either an error or a success,
 * through postValue because it runs off the main thread.
 */
package app.clicks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.upgrade.AppUnlockBilling
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import crash.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View model that loads the price data of the pro upgrade.
 */
internal class ProUpgradeViewModel(
    private val billing: AppUnlockBilling
) : ViewModel() {

    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = mutableState

    init {
        viewModelScope.launch(Dispatchers.Default) {
            mutableState.postValue(LoadingState)
            try {
                val priceData = billing.queryProductDetails("pro_upgrade")
                // A null result becomes an ErrorState and ends the coroutine.
                if (priceData == null) {
                    mutableState.postValue(ErrorState(IllegalStateException("getPriceData() returned null")))
                    return@launch
                }

                // Success is posted one second after the price arrives, so the loading state lasts
                // at least that long.
                delay(1000)

                mutableState.postValue(SearchSuccess(priceData))
            } catch (e: Throwable) {
                ErrorReporter.getInstance().report(e)
                // Any throwable is reported and then shown as an error.
                mutableState.postValue(ErrorState(e))
            }
        }
    }
}
