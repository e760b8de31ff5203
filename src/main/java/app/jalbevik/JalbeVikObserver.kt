/*
 * Observes the editor's LiveData, with kind choosing the stream. Kind 0 takes load states: success
 * puts the loaded favourites into the adapter, an error empties it, and loading changes nothing.
 * Any other kind takes events: CloseScreen navigates up, SaveError shows a toast, and other events
 * are ignored. Both branches do nothing to the rows while the fragment has no adapter.
 */
package app.jalbevik

import app.favorites.store.UserSelectedEntity
import app.json.FragmentNavigator
import app.view.LayoutUtils
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment

class JalbeVikObserver(private val fragment: JalbeVikFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val state = input as LoadState
                // While loading, the rows from the previous state stay on screen.
                if (state is LoadingState) {
                    return
                }

                if (state is SearchSuccess) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // An unchecked cast; the copy gives the adapter its own mutable list for
                        // moving rows.
                        val list = (state.value as List<UserSelectedEntity>).toMutableList()
                        adapter.favorites = list
                        adapter.formatter = adapter.prefs.currentFormatter()
                        adapter.notifyDataSetChanged()
                    }
                } else if (state is ErrorState) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // On error, the rows are cleared, not left stale.
                        val list = emptyList<UserSelectedEntity>().toMutableList()
                        adapter.favorites = list
                        adapter.formatter = adapter.prefs.currentFormatter()
                        adapter.notifyDataSetChanged()
                    }
                }
                return
            }

            else -> {
                val event = input as FavoritesEvent
                // Compared by equality, so CloseScreen works as a single shared value.
                if (event == CloseScreen) {
                    FragmentNavigator.findNavController(fragment).navigateUp()
                    return
                }

                if (event is SaveError) {
                    LayoutUtils.showToast(fragment.context, 0, "Error while saving favorites")
                    return
                }

                return
            }
        }
    }
}
