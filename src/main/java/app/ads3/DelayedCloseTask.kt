package app.ads3

import android.app.Activity
import app.interstitial.CloseAdAction
import com.google.common.util.concurrent.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Waits the given number of seconds, then closes the ad on the main thread and cancels the pending close job
class DelayedCloseTask(
    private val delaySec: Int,
    private val holder: AutoCloseInterstitialCallbacks,
    private val activity: Activity
) {

    /**
     * A delay of zero or fewer seconds closes the ad without waiting.
     */
    suspend fun execute(scope: CoroutineScope) {
        // 1. Wait for the specified time
        delay(delaySec * 1000L)

        // 2. Stop if the scope was cancelled during the wait
        scope.ensureActive()

        // 3. Close the ad on the main thread and drop the pending close job
        d_2.r(CloseAdAction(11, activity, holder))
        // Clears the reference after cancelling so a later check sees no pending close.
        if (holder.interstitialJob != null) {
            holder.interstitialJob?.cancel(null)
            holder.interstitialJob = null
        }
    }
}
