package app.json

import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation and playback-state helpers of the screens.
 */
object FragmentNavigator {

    /** The NavController of the navigation host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Whether [state] is playing or buffering towards playing; null counts as not playing. */
    @JvmStatic
    fun isPlaying(state: PlaybackStateCompat?): Boolean =
        state != null && (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)
}
