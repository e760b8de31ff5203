package listeners

import android.content.Context
import android.view.View
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment

/**
 * Shows the radios loaded for the filter list (kind 14) with [context]: the progress bar goes, the
 * list takes the radios and marks the playing one.
 */
class ContextBoundFunction(
    val kind: Int,
    val fragment: WorldPlayablesFilterListFragment,
    val context: Context
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.binding.progressBar.visibility = View.GONE
        val adapter = fragment.adapter ?: return
        adapter.setItems(context, (value as List<Any?>?) ?: emptyList())
        adapter.updateSelectedPosition(fragment.isPlaying, fragment.currentMediaId)
    }
}
