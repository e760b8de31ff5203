/*
 * Tracks app foreground and background transitions so that SplashActivity can be relaunched in a
 * fresh task when the app resumes on another screen.
 */
package app.session

import android.app.Activity
import android.content.Intent
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.splash.SplashActivity
import lifecycle.IntMapper
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal class SplashResumeCallbacks(
    private val lastStopTime: AtomicLong,
    private val splashShown: AtomicReference<Boolean?>,
    private val application: CountryRadiosApplication
) : IntMapper(3) {

    override fun onLastActivityStopped(lastActivity: Activity) {
        lastStopTime.set(System.currentTimeMillis())
    }

    override fun onFirstActivityStarted(firstActivity: Activity) {
        // This holds the last stop timestamp, not a duration. getAndSet(0) consumes it, so it
        // stays 0 until the next stop. For example, stopped at T and restarted at T + 3,600,000 ms
        // qualifies.
        val elapsed = lastStopTime.getAndSet(0L)
        val launched = firstActivity is SplashActivity
        // Set only on the first start, recording whether SplashActivity was that first screen.
        splashShown.compareAndSet(null, launched)

        if (!launched) {
            val seenAlready = splashShown.get()!!
            // Show the splash screen if it was not the first screen or the app stayed in the background for an hour
            if (application.uiRemoteConfig.splash1Hour &&
                (!seenAlready || elapsed > 0L && System.currentTimeMillis() - elapsed >= 3600000L)
            ) {
                val monitor = SplashActivity.DEFAULT_INT
                val splash = Intent(firstActivity, SplashActivity::class.java)
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                firstActivity.startActivity(splash)
            }
            // From here on, only the one-hour rule can trigger the splash.
            splashShown.set(true)
        }
    }

}
