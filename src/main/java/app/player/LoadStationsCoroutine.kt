/*
 * Runs a station load and publishes its progress into the holder's mutableState: LoadingState
 * first, then SearchSuccess with the list from loadStations, which runs on the IO dispatcher, or
 * ErrorState if it fails.
 */
package app.player

import app.state.ErrorState
import app.state.LoadingState
import app.state.SearchSuccess
import app.list.BillingResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStationsCoroutine(stateHolder: BillingResult) {
    val stationsLiveData = stateHolder.mutableState
    stationsLiveData.setValue(LoadingState)

    try {
        val success = withContext(Dispatchers.IO) {
            stateHolder.loadStations()
        }
        // If loadStations returns something that is not a List, this cast throws and the general
        // catch reports it as ErrorState.
        stationsLiveData.setValue(SearchSuccess(success as List<*>))

    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        stationsLiveData.setValue(ErrorState(error))
    }
}
