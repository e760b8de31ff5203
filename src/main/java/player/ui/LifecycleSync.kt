package player.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tordato.countryradios.screens.player.SlidingPlayerActivity

/**
 * Keeps the player screen's native ad (kind 0) in step with the screen: it is drawn again when the
 * screen resumes, and its consent listener is dropped when the screen is destroyed.
 */
class LifecycleSync(val activity: SlidingPlayerActivity, val kind: Int) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        activity.bannerAd?.render()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.bannerAd?.unregisterListener()
    }
}
