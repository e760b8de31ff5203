package appopen

import ads.manager.AdManager
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands an activity's lifecycle to the [AdManager], the way the main screen calls it itself, so
 * that the app open ad is set up while the splash shows. Kind 1 is the splash screen's.
 */
class SplashLifecycleObserver(private val activity: Activity, private val kind: Int) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            1 -> AdManager.onCreate(activity)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            1 -> AdManager.onStart(activity, null)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            1 -> AdManager.onStop()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            1 -> AdManager.onDestroy()
        }
    }
}
