package callbacks

import app.search2.SearchResultsFragment
import searchui.ResultsState

/**
 * A screen's callback of its view model's events, picked by [kind]; 24 takes the short search
 * results' state (whether an item plays, and which): it is kept on the fragment and marked in its
 * list.
 */
class FragmentEventCallback(val fragment: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val results = fragment as SearchResultsFragment
        val state = value as ResultsState
        results.queued = state.isPlaying
        results.selectedId = state.currentMediaId
        results.adapter?.updateSelection(state.isPlaying, state.currentMediaId)
    }
}
