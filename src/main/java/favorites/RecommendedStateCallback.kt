package favorites

import android.view.View
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment

/**
 * Shows the recommended list's state on its screen: kind 0 the loading flag (the progress bar),
 * kind 1 the radios (the list, with the playing one marked), any other kind the empty flag (the
 * empty message).
 */
class RecommendedStateCallback(val fragment: RecommendedFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.progress.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                fragment.adapter.setItems(fragment.requireContext(), (value as List<Any?>?) ?: emptyList())
                fragment.adapter.updateSelectedPosition(fragment.isListShown, fragment.mediaId)
            }
            else -> fragment.emptyMessage.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
