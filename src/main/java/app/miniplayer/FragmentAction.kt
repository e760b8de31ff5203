package app.miniplayer

import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment

/**
 * A mini player's reaction to a value it observes, picked by [kind]; 5: the playing station
 * arrived, so the mini player redraws.
 */
class FragmentAction(val fragment: MiniPlayerFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.refreshState()
    }
}
