package location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ClosestRadios
import com.tordato.countryradios.screens.home.nearme.Content
import com.tordato.countryradios.screens.home.nearme.Empty
import com.tordato.countryradios.screens.home.nearme.Failure
import com.tordato.countryradios.screens.home.nearme.Loading
import com.tordato.countryradios.screens.home.nearme.NearMeUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The near-me screen's stations: those of the cities nearest to the last location, nearest
 * first, from [closestRadios]. Loads again whenever the location permission is reported or the
 * screen asks for it; with no location there are none (Empty).
 */
class NearMeViewModel(private val closestRadios: ClosestRadios) : ViewModel() {

    private val state = MutableLiveData<NearMeUiState>()
    private var job: Job? = null

    /** Loading, then the stations, Empty or Failure. */
    val listState: LiveData<NearMeUiState> get() = state

    /** Whether the location permission is held, as the screen last reported it. */
    var permissionGranted = false
        private set

    /** Records whether the location permission is held and loads the stations again. */
    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
        load()
    }

    /** With [enabled], loads the stations again (the screen's retry). */
    fun setEnabled(enabled: Boolean) {
        if (enabled) load()
    }

    private fun load() {
        job?.cancel()
        state.value = Loading
        job = viewModelScope.launch(Dispatchers.IO) {
            state.postValue(
                try {
                    val radios = closestRadios.closestRadios()
                    if (radios.isEmpty()) Empty else Content(radios)
                } catch (e: Exception) {
                    Failure
                }
            )
        }
    }
}
