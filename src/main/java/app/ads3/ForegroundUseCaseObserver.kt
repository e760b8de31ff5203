/*
 * Refreshes the ad use-case flags each time the observed lifecycle starts, under the AdManager
 * lock, and only while the manager is running.
 */
package app.ads3

import ads.manager.AdManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class ForegroundUseCaseObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        synchronized(AdManager) {
            if (!AdManager.isRunning) return
            AdManager.useCase.updateSolmevelFlags()
        }
    }
}
