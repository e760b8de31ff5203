package app.search2

import app.screens.menu.putBooleanPreference
import com.tordato.countryradios.R
import com.tordato.countryradios.fragments.SearchResultsFullFragment

/**
 * The full search results' choice of grid or list (kind 1): stores it as the results' layout and
 * shows the results that way.
 */
class ResultsLayoutChoice(val fragment: SearchResultsFullFragment, val kind: Int) : (Boolean) -> Unit {

    override fun invoke(isGrid: Boolean) {
        fragment.requireActivity().application.putBooleanPreference(R.string.preference_is_grid_layout, isGrid)
        SearchResultsFullFragment.observeViewModel(fragment, isGrid)
    }
}
