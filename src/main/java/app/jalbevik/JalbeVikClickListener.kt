/*
 * Handles the editor's buttons, with kind choosing the action: 0 posts CloseScreen to the view
 * model, and any other value saves the rows' current order and deletions on the IO dispatcher.
 */
package app.jalbevik

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JalbeVikClickListener(
    private val fragment: JalbeVikFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.viewModel.mutableEvents.value = CloseScreen
                return
            }

            else -> {
                val adapter = fragment.adapter
                if (adapter != null) {
                    // A copy, so edits made to the rows during the save do not change what is
                    // written.
                    val list = adapter.favorites.toList()
                    val viewModel = fragment.viewModel
                    val list2 = fragment.deleteIds
                    // Kept on the view model so that onCleared can cancel an unfinished save.
                    viewModel.job =
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                JalbeVikViewModel.updateFavorites(viewModel, list2, list)
                            }
                }
                return
            }
        }
    }
}
