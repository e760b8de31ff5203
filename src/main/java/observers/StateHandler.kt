package observers

import android.content.Context
import android.view.View
import com.tordato.countryradios.screens.world.WorldPlayablesFragment

/**
 * Shows the world screen's radios (kind 13) with [context]: the progress bar goes, the list takes
 * the radios and marks the playing one, and the message shows when there are none.
 */
class StateHandler(val kind: Int, val fragment: WorldPlayablesFragment, val context: Context) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val radios = (value as List<Any?>?) ?: emptyList()
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.messageText.visibility = if (radios.isEmpty()) View.VISIBLE else View.GONE
        val adapter = fragment.adapter ?: return
        adapter.setItems(context, radios)
        adapter.updateSelectedPosition(fragment.isPlaying, fragment.currentMediaId)
    }
}
