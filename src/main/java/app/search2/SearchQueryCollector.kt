/*
 * Passes each collected query, as a string, to the fragment's view model search, always with false
 * as the second argument.
 */
package app.search2

import com.tordato.countryradios.screens.search.SearchFragment

class SearchQueryCollector(val fragment: SearchFragment): suspend (CharSequence) -> Unit {
    override suspend fun invoke(cs: CharSequence) {
        val query = cs.toString()
        fragment.viewModel
            .search(
                query,
                false
            )
    }
}
