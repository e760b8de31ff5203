/*
 * Turns search view model emissions into changes to SearchResultsFragment's views and adapter, in
 * one of two modes fixed at construction. For load states, it hides the section while loading and
 * shows at most ten items of the list picked by the fragment's content type. It also toggles the
 * show-all button and the no-results or error message. For display events, it rebinds or re-lays
 * out the adapter according to the grid-listing preference. It reads the fragment's binding,
 * adapter and selection fields directly, so it relies on onViewCreated having set them up.
 */
package app.search2

import android.content.Context
import android.view.View
import display.ContentChangedEvent
import display.DisplayEvent
import display.LayoutChangedEvent
import loadstate.ErrorState
import loadstate.LoadState
import loadstate.LoadingState
import loadstate.SearchSuccess
import app.screens.menu.getBooleanPreference
import com.tordato.countryradios.R

// Kind 0 renders the search state, kind 1 reacts to display events.
internal class SearchUiObserver private constructor(
    private val kind: Int,
    private val context: Context,
    private val fragment: SearchResultsFragment,
) : Function1<Any?, Unit> {

    /**
     * Parameter order alone picks the kind: context first gives kind 1 (display events), fragment
     * first gives kind 0 (load states).
     */
    constructor(context: Context, fragment: SearchResultsFragment) :
        this(1, context, fragment)

    constructor(fragment: SearchResultsFragment, context: Context) :
        this(0, context, fragment)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is registered on the state stream, so any other value fails this cast.
                val state = value as LoadState<*>
                val visible = View.VISIBLE
                val gone = View.GONE
                val invisible = View.INVISIBLE
                when (state) {
                    is LoadingState -> {
                        // While loading, the whole section is hidden, so stale rows and messages
                        // are not shown.
                        fragment.binding.root.visibility = gone
                        fragment.binding.message.visibility = invisible
                    }
                    is SearchSuccess -> {
                        val arguments = fragment.arguments
                        // An unknown or missing content type yields an empty list, which then
                        // shows the no-results message.
                        val contentType = if (arguments != null) arguments.getInt("ARG_CONTENT_TYPE", -1) else -1
                        val items: List<*> =
                            when (contentType) {
                                1 -> (state.result as SearchResultResolved).stations
                                2 -> (state.result as SearchResultResolved).podcasts
                                else -> emptyList<Any>()
                            }

                        // The button appears only when more than ten items exist: 12 stations show
                        // it with 10 rows, while exactly 10 leave it invisible.
                        fragment.binding.button.visibility =
                            if (items.size > 10) visible else invisible

                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val requireContext = fragment.requireContext()
                            adapter.setItems(
                                requireContext,
                                items.take(10),
                            )
                        }

                        fragment.binding.message.text =
                            fragment.getString(R.string.search_no_results)
                        // The text is always set but shown only for an empty list; otherwise it is
                        // gone and takes no space.
                        fragment.binding.message.visibility =
                            if (items.isEmpty()) visible else gone
                        fragment.binding.root.visibility = visible

                        val adapter2 = fragment.adapter
                        if (adapter2 != null) {
                            // Runs after setItems, so the fragment's queued flag and selected id
                            // apply to the new rows.
                            adapter2.updateSelection(
                                fragment.queued,
                                fragment.selectedId,
                            )
                        }
                    }
                    is ErrorState -> {
                        // On error the list is cleared and the generic error text is shown, and
                        // the section is made visible so the message can be seen.
                        fragment.binding.button.visibility = invisible
                        fragment.binding.message.text =
                            fragment.getString(R.string.error_generic)
                        fragment.binding.message.visibility = visible

                        val adapter3 = fragment.adapter
                        if (adapter3 != null) {
                            // Uses the context captured at construction rather than the fragment's
                            // current one.
                            adapter3.setItems(
                                this.context,
                                emptyList<Any>(),
                            )
                            adapter3.updateSelection(
                                fragment.queued,
                                fragment.selectedId,
                            )
                        }

                        fragment.binding.root.visibility = visible
                    }
                }
                return
            }
            else -> {
                val event = value as DisplayEvent
                if (event is ContentChangedEvent) {
                    // Rows are rebound only in list mode (preference false); grid mode ignores
                    // content changes.
                    if (!this.context.getBooleanPreference(R.string.pref_key_grid_listing, true)) {
                        val adapter4 = this.fragment.adapter
                        if (adapter4 != null) {
                            // Every row is rebound with payload true, a partial update rather than
                            // a new item set.
                            adapter4.notifyItemRangeChanged(0, adapter4.itemCount, true)
                        }
                    }
                } else if (event is LayoutChangedEvent) {
                    val adapter5 = this.fragment.adapter
                    if (adapter5 != null) {
                        // A layout change re-reads the grid preference, defaulting to true, and
                        // rebuilds the layout from it.
                        adapter5.grid =
                            this.fragment.requireContext().getBooleanPreference(
                                R.string.pref_key_grid_listing,
                                true,
                            )
                        val requireContext2 = this.fragment.requireContext()
                        adapter5.refreshLayout(requireContext2)
                    }
                }
                return
            }
        }
    }
}
