package app.viewactions

import com.tordato.countryradios.screens.player.SlidingPlayerActivity

/**
 * A view's reaction to a value; [kind] selects it:
 * - 17: the player screen ([target]) shows the now-playing radio once it arrives.
 */
class ViewActionCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> if (value != null) {
                val activity = target as SlidingPlayerActivity
                activity.updateUi()
                activity.resetProgress()
            }
        }
    }
}
