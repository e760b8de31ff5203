package app.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads3.RadioApplication
import app.analytics2.AnalyticsTracker
import app.content.Clock
import app.content.ClosestRadios
import app.media2.Radio
import app.state.LoadState

/**
 * The view model of the stations-near-you list: the stations closest to the user and the state of
 * loading them.
 */
class BillingResult : ViewModel() {

    /** The user's content store, made on first use. */
    val clockLazy: Lazy<Clock> = lazy { Clock() }

    /** The app's analytics, made on first use. */
    val trackerLazy: Lazy<AnalyticsTracker> = lazy { RadioApplication.instance!!.analyticsManager }

    private val closestRadiosLazy = lazy(PresenterProvider(this, 0))

    /** Loading, the closest stations, or the failure. */
    val mutableState = MutableLiveData<LoadState>()

    /** The same as [mutableState], read-only. */
    val state: LiveData<LoadState> get() = mutableState

    /** The same as [state]. */
    val listItems: LiveData<LoadState> get() = mutableState

    /** The stations closest to the user's last location, nearest first; blocks on the database. */
    fun loadStations(): List<Radio> = (closestRadiosLazy.value as ClosestRadios).closestRadios()
}
