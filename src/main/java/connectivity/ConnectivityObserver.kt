package connectivity

import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The filter list's watch on the network (kind 12): when a network becomes available while the
 * list is still empty, the radios are loaded again.
 */
class ConnectivityObserver(val fragment: WorldPlayablesFilterListFragment, val kind: Int) {

    fun onNetworkAvailable() {
        if ((fragment.adapter?.itemCount ?: 0) > 0) return
        val viewModel = fragment.viewModel
        val genreId = fragment.genreId
        val countryId = fragment.countryId
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPlayables(genreId, countryId) }
    }
}
