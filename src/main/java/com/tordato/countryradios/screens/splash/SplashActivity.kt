/*
 * Runs the splash screen: it builds the layout, logs analytics when launched from a suggestion
 * notification, starts a performance trace, sets up the notification channel and, on API 33 and
 * up, may ask for notification permission. Moving on to MainActivity is gated by two flags:
 * shouldOpenMainActivity, which is true between onResume and onPause, and taskFinished, which
 * onStart sets when the presenter skips ads. onStart launches a load task in a scope kept on the
 * presenter, and onStop cancels it. Once both flags hold, one app-open ad may be shown; otherwise
 * the launch intent's data and extras are forwarded to MainActivity and the splash finishes.
 */
package com.tordato.countryradios.screens.splash

import ads.manager.AdManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import appopen.SplashLifecycleObserver
import com.tordato.countryradios.screens.main.MainActivity
import com.google.android.exoplayer2.g_2
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.CountryRadiosApplication
import com.google.firebase.perf.metrics.Trace
import com.squareup.picasso.Picasso
import app.analytics.events.AppHelpers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger3
import android.preference.PreferenceManager
import presenters.SplashPresenter
import splashflow.NotificationPermissionRequest
import splashflow.SplashLoadTask
import splashflow.SplashView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tordato.countryradios.R

class SplashActivity : AppCompatActivity(), SplashView {

    /**
     * Assigned in onCreate from the hand-inflated views; as a lateinit, reading it earlier throws.
     */
    private lateinit var binding: g_2

    /**
     * Created in onCreate and cleared in onDestroy; onStart and onStop dereference it with !!, so
     * they rely on it being set in between.
     */
    private var presenter: SplashPresenter? = null
    /**
     * Public so that the presenter's view, cast back to this activity in onStart, can mark the
     * load as done.
     */
    var taskFinished: Boolean = false
    /**
     * Reset by every onPause, so navigation never starts while the screen is paused; onResume sets
     * it and retries.
     */
    private var shouldOpenMainActivity: Boolean = false
    /**
     * True when the activity is recreated from saved state rather than started fresh.
     */
    private var restored: Boolean = false
    /**
     * After an ad is presented this stays true, so the next call skips the ad check and goes
     * straight to navigation.
     */
    private var interstitialShown: Boolean = false
    /**
     * getAndSet lets the trace be stopped at most once; clearing it when an ad shows or in onStop
     * means the no-ads duration is recorded only for uninterrupted splashes.
     */
    private val splashTrace = AtomicReference<Trace?>(null)

    /**
     * Called from onResume, from onStart when ads are skipped, and by SplashLoadTask. It returns early until both
     * flags are set, so calling it repeatedly is harmless.
     */
    fun openMainActivity() {
        // return if ON PAUSE has been called
        if (shouldOpenMainActivity.not()) {
            Logger3.debug("mShouldOpenMainActivity is false")
            return
        }

        // return if the task is not finished yet
        if (taskFinished.not()) {
            Logger3.debug("task did not finish yet")
            return
        }

        if (interstitialShown.not()) {
            var presented = false
            // The ad is tried only once the session count reaches the placement threshold; with a
            // threshold of 3, session 2 skips it and session 3 tries it.
            val sessionCount = c_2.j().sessionManager().sessionCount()
            val settings = AdManager.appOpenAd?.placement
            if (settings != null && sessionCount >= settings.showOnSplashAfterSession) {
                presented = AdManager.showAppOpenAd(this, false)
            }
            // When an ad is on screen, navigation waits for a later call to this method, such as
            // onResume.
            if (presented) {
                // Dropping the trace here means it is never stopped, so splashes that show an ad
                // are left out of the duration metric.
                splashTrace.set(null)
                interstitialShown = true
                return
            }
        }

        // Copies the launch intent's URI and extras so MainActivity receives the same deep link.
        val deeplinkUri = this.intent?.data
        val deeplinkExtra = this.intent?.extras
        val mIntent = Intent(this@SplashActivity, MainActivity::class.java)
        if (deeplinkUri != null) {
            mIntent.data = deeplinkUri
        }
        if (deeplinkExtra != null) {
            mIntent.putExtras(deeplinkExtra)
        }

        // Trace errors are sent to Crashlytics so they cannot block navigation.
        try {
            val trace = splashTrace.getAndSet(null)
            trace?.stop()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        startActivity(mIntent)
        // Finishing removes the splash from the back stack.
        finish()
    }

    @SuppressLint("InflateParams")
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a FrameLayout or the cast below throws.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // A missing view ID fails fast with an exception naming that resource.
        val textView = view.findViewById<android.view.View>(R.id.splash_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.splash_text))
        val imageView = view.findViewById<android.view.View>(R.id.splash_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.splash_image))
        val layout = view as FrameLayout
        binding = g_2(layout, textView, imageView)
        setContentView(layout)

        // A missing extra reads as 0, so only a non-zero position counts as a launch from a
        // suggestion notification; it cancels the tagged image loads and notification 1110.
        val position = intent?.getIntExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", 0) ?: 0
        if (position != 0) {
            Picasso.get().cancelTag("NOTIFICATION_SUGGESTIONS")
            NotificationManagerCompat.from(this).cancel(null, 1110)
            val analyticsTracker = c_2.j().analyticsTracker()
            analyticsTracker.logSuggestionPlayable(position)
        } else {
            // Checked only when no position was passed.
            val fromSuggestionClick = intent?.getBooleanExtra(
                "com.tordato.recentcontent.EXTRA_CLICK_LISTEN", false) ?: false
            if (fromSuggestionClick) {
                val analyticsTracker = c_2.j().analyticsTracker()
                Logger3.debug("clickedSuggestionsNotificationListen()")
                AppHelpers.logEvent(null, "NOTIF_SUGGESTED_LISTEN", analyticsTracker.destinations)
            }
        }

        // Set but not read anywhere in this class.
        restored = (savedInstanceState != null)
        val presenterFactory = SplashPresenter(
            this,
            c_2.j(),
            (c_2.getInstance() as CountryRadiosApplication).uiRemoteConfig
        )
        presenter = presenterFactory
        try {
            val trace = Trace.create("SPLASH_DURATION_NO_ADS")
            trace.start()
            splashTrace.set(trace)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        //Notifications
        val notificationChannel = NotificationChannel(
            "DEFAULT_NOTIFICATION_CHANNEL",
            "Notifications",
            NotificationManager.IMPORTANCE_LOW
        )
        // Creating a channel whose ID already exists does not make a duplicate, so running this on
        // every launch is harmless.
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val premiumState = c_2.j().premiumState()
        // Premium users get no splash lifecycle observer.
        if (premiumState.isPremium().not()) {
            lifecycle.addObserver(SplashLifecycleObserver(this, 1))
        }

        // POST_NOTIFICATIONS is a runtime permission from API 33, so the request runs only there
        // and only while it is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
            if (this.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                lifecycleScope.launchWhenCreated { NotificationPermissionRequest(this@SplashActivity, sharedPreferences).run() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Makes any pending openMainActivity call return early until the next resume.
        shouldOpenMainActivity = false
    }

    override fun onResume() {
        super.onResume()
        shouldOpenMainActivity = true
        // Completes a navigation that was only waiting for the screen to be visible.
        openMainActivity()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so in the skip branch openMainActivity returns early;
        // onResume then performs the navigation.
        val presenter = presenter!!
        if (presenter.skipAds) {
            val view = presenter.view as SplashActivity
            view.taskFinished = true
            view.openMainActivity()
        } else {
            // A new scope is made on every start and kept on the presenter so onStop can cancel
            // it; Main.immediate runs the task on the main thread.
            val scope = CoroutineScope(Dispatchers.Main.immediate + CoroutineName("SplashPresenter"))
            presenter.scope = scope
            scope.launch { SplashLoadTask(presenter).run() }
        }
    }

    override fun onStop() {
        super.onStop()
        val presenter = presenter!!
        // Cancelling stops the load while hidden, and the next onStart launches a fresh task;
        // clearing the trace means a stop-and-start cycle leaves the duration unrecorded.
        presenter.scope?.cancel("cancelRequests() executed")
        presenter.scope = null
        splashTrace.set(null)
    }

    companion object {
        /** The default of an int setting; the splash restart reads it. */
        const val DEFAULT_INT: Int = 0
    }
}
