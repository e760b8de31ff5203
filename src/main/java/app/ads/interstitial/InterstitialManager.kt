/*
 * Keeps one load request per configured ad network nickname, loads each through the loader factory
 * and shows the best loaded one. refresh and loadRequest check each request's LoadState to decide
 * whether a new load is needed. loadInterstitial starts the load and marks the request LOADING,
 * and failures come back through notifyChanged to scheduleRetry. scheduleRetry posts a delayed
 * ScheduledRetry on handler with the request as its token. started and activity gate both loading
 * and showing, and stop resets every request and cancels all posted work. The click counter in
 * SharedPreferences is zeroed at construction and after each show.
 */
package app.ads.interstitial

import adevents.InterstitialEvents
import revenue.PaidEventListener
import adloader.InterstitialLoaderFactory
import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import callbacks.ShowCompletion
import app.json.AdPreferencesDataSource
import app.json.MultiTaskHolder
import com.tordato.countryradios.R
import app.consent.ConsentManager
import app.ads.interstitial.ShowOrigin.None
import app.ads.interstitial.LoadState.LOADED
import app.ads.interstitial.LoadState.LOADING
import app.ads.interstitial.LoadState.LOAD_ERROR
import app.ads.interstitial.LoadState.NOT_LOADED
import java.util.concurrent.TimeUnit
import logging.AppLog.logger
import app.media3.DynamicParameters
import parameters.FrequencyOperator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tasks.ScheduledRetry

class InterstitialManager(
    val enabled: Boolean,
    val preloadOnStart: Boolean,
    val factory: InterstitialLoaderFactory,
    val dynamicParameters: DynamicParameters,
    adsConsent: ConsentManager,
    val adPreferences: AdPreferencesDataSource,
    paidEventListener: PaidEventListener,
    val interstitialEvents: InterstitialEvents
) {

    /**
     * Loads and shows do nothing while this is false; stop sets it back to false.
     */
    var started = false

    /** The interstitial settings, as [dynamicParameters] reads them. */
    val config: DynamicParameters get() = dynamicParameters
    val adsConsent = adsConsent

    /**
     * Loads and shows need it; loadRequest and scheduleRetry return without doing anything while
     * it is null.
     */
    var activity: Activity? = null
    val paidEventListener = paidEventListener

    init {
        // Reset the click counter for the new session
        val preferences = adPreferences.sharedPreferences
        // With no preferences available the counter is left as it is.
        if (preferences != null) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt(adPreferences.resources.getString(R.string.clicksUntilAdLaunch), 0)
            editor.apply()
        }
    }

    /**
     * Set back to None after a pending show is served, when a show finds no interstitial, and on
     * stop.
     */
    var showOrigin: ShowOrigin = None
    /**
     * True until the first ad is shown, so that logNextInterstitial reports the next ad as due
     * now; stop sets it back to true.
     */
    var firstSession = true
    /**
     * One request per factory configuration; loadInterstitial later gives each its priority from
     * the nickname's index in factory.nicknames.
     */
    val requests = factory.configurations
        .map { it.nickname }
        .map { InterstitialRequest(it) }
    /**
     * Bound to the looper of the constructing thread, so the manager must be created on a thread
     * with a looper or the !! throws. Retries are posted with their request as token, so they can
     * be cancelled one request at a time.
     */
    val handler = Handler(Looper.myLooper()!!)

    fun refresh(forceLoad: Boolean) {
        if (forceLoad) {
            // A forced refresh first cancels every pending retry, so none fires after the fresh
            // loads have started.
            handler.removeCallbacksAndMessages(null)
        }
        requests.forEach { loadRequest(forceLoad, it) }
    }

    fun loadRequest(forceLoad: Boolean, request: InterstitialRequest) {
        val localActivity = activity ?: return
        val currentTime = System.currentTimeMillis()
        if (forceLoad) {
            request.reset()
        } else {
            when (request.state) {
                NOT_LOADED ->
                    request.reset()

                LOADING -> return

                // A loaded request is kept and not reloaded for up to RESET_AFTER (one hour),
                // measured from lastFailureTime.
                LOADED ->
                    if (currentTime - request.lastFailureTime!! < RESET_AFTER) return

                // After RETRY_NUMBER (3) attempts, loads are throttled for
                // INTERACTIONS_RELOAD_TIMEOUT minutes from loadTime. With loadTime 2 minutes ago
                // the call returns; with loadTime 6 minutes ago the request is reset and loaded
                // anew. Below 3 attempts it loads again without a reset, so the attempt count
                // keeps growing.
                LOAD_ERROR ->
                    if (request.loadAttempts >= RETRY_NUMBER) {
                        val timePassed = TimeUnit.MILLISECONDS.toMinutes(currentTime - request.loadTime)
                        if (timePassed < INTERACTIONS_RELOAD_TIMEOUT) {
                            logger.info(
                                "Throttled interstitial request (${request.networkNickname}) from LOAD_ERROR"
                            )
                            return
                        }

                        request.reset()
                    }
            }
        }

        // Cancels this request's pending retry, so that retry cannot start a second load alongside
        // this one.
        handler.removeCallbacksAndMessages(request)
        loadInterstitial(
            localActivity,
            request,
            MultiTaskHolder(29, this, request)
        )
    }

    /**
     * Highest priority wins, which is the nickname earliest in factory.nicknames.
     */
    fun findBestLoaded(): InterstitialRequest? =
        requests
            .filter { it.interstitial != null && it.state == LOADED }
            .maxByOrNull { it.priority }

    fun scheduleRetry(request: InterstitialRequest) {
        val retryLongTaskArgs = MultiTaskHolder(29, this, request)
        val localActivity = activity ?: return
        // The delay grows with the attempt count: after the first attempt it is 3 s, after the
        // second 10 s, and from the third on no retry is posted.
        val deadline = when {
            request.loadAttempts <= 1 -> INITIAL_RETRY_DELAY

            request.loadAttempts < RETRY_NUMBER -> NEXT_RETRY_DELAY

            else -> {
                logger.info(
                    "Stopped retrying interstitial \"${request.networkNickname}\" at "
                            + "loadAttempts=${request.loadAttempts}."
                )
                return
            }
        }

        // postAtTime counts uptime, so time spent in deep sleep does not count toward the delay.
        // The request token lets loadRequest and a forced refresh cancel this retry.
        handler.postAtTime(
            ScheduledRetry(
                this,
                localActivity,
                request,
                retryLongTaskArgs,
                17
            ),
            request,
            SystemClock.uptimeMillis() + deadline
        )
    }

    fun loadInterstitial(
        localActivity: Activity,
        request: InterstitialRequest,
        longTaskArgs: MultiTaskHolder
    ) {
        if (!started) return

        val name = request.networkNickname
        val index = factory.nicknames.indexOf(name)
        // Priority is 100 minus the nickname's index: index 0 gives 100 and index 2 gives 98. A
        // nickname missing from the list (-1) is not loaded at all.
        val priority = if (index != -1) RequestInfoPriority - index else null
        priority ?: return

        logger.info("Loading interstitial for \"$name\" (priority=$priority)")

        try {
            val interstitial = factory.createLoader(name)
            interstitial.load(
                localActivity,
                adsConsent.getStoredConsent(),
                longTaskArgs,
                paidEventListener
            )
            // The request is updated only after load() returns without throwing. A throw leaves
            // the request unchanged and reports the failure through the holder instead.
            request.state = LOADING
            request.loadAttempts += 1
            request.priority = priority
            request.interstitial = interstitial
            request.loadTime = System.currentTimeMillis()
            request.lastFailureTime = null
        } catch (exc: Exception) {
            logger.error(exc, "Error when loading interstitial for \"$name\"")
            longTaskArgs.onInterstitialLoadFailed()
        }
    }

    /**
     * Synchronized on the manager. Because it cancels every posted retry, nothing loads again
     * until the manager is started again.
     */
    @Synchronized
    fun stop() {
        requests.forEach { it.reset() }

        handler.removeCallbacksAndMessages(null)
        showOrigin = None
        started = false
        firstSession = true
    }

    /**
     * The argument is used as the current time in ms. Example: 5 clicks per ad with 3 counted
     * gives 2 clicks left. A time interval of 60000 with the last ad 20000 ms ago gives 40 seconds
     * left. With no recorded ad (-1) the seconds are Long.MAX_VALUE.
     */
    fun logNextInterstitial(timeBetweenAds: Long) {
        val interstitialsInterval = dynamicParameters.interstitialsInterval
        val interstitialsTimeInterval = dynamicParameters.interstitialsTimeInterval
        val preferences = adPreferences.sharedPreferences
        val clicks = preferences?.getInt(adPreferences.resources.getString(R.string.clicksUntilAdLaunch), 0) ?: 0
        val lastAdShownTime = adPreferences.lastAdShownTime()
        val remainingClicks = (interstitialsInterval - clicks).coerceAtLeast(0)
        val nextInRequested = if (lastAdShownTime == -1L) {
            Long.MAX_VALUE
        } else {
            (interstitialsTimeInterval - (timeBetweenAds - lastAdShownTime)).coerceAtLeast(0) / 1000
        }

        if (firstSession) {
            logger.info("Next interstitial at: now (session just started)")
        } else {
            val operator = when (dynamicParameters.adRuleOperator) {
                FrequencyOperator.OR -> "OR"
                FrequencyOperator.AND -> "AND"
            }
            logger.info("Next interstitial at: $remainingClicks clicks left $operator $nextInRequested seconds left")
        }
    }

    /** The same as [isTimeSinceLastAdExceeded]: whether the app-open ad may show at [now] (ms). */
    fun shouldShowAppOpenAd(now: Long): Boolean = isTimeSinceLastAdExceeded(now)

    /**
     * The argument is the current time in ms. With no stored time, or a stored time later than
     * now, it returns true. Example: stored 1000000, now 1700000 and the 600 s fallback give
     * 700000 >= 600000, so it returns true.
     */
    fun isTimeSinceLastAdExceeded(timeBetweenAds: Long): Boolean {
        val preferences = adPreferences.sharedPreferences
        val storedTime = preferences?.getLong(adPreferences.resources.getString(R.string.pref_key_last_interstitial), -1L) ?: -1L
        if (storedTime == -1L) return true
        if (storedTime > timeBetweenAds) return true

        // Remote value is used only when it comes from the defaults or the remote config
        val value = FirebaseRemoteConfig.getInstance().getValue("time_to_first_interstitial")
        val source = value.source
        // Sources 1 and 2 are Remote Config's default and remote sources. A static source, meaning
        // no value is set, falls back to 600 seconds.
        val timeToFirstInterstitial = if (source != 1 && source != 2) 600L else value.asLong()
        return timeBetweenAds - storedTime >= timeToFirstInterstitial * 1000
    }

    fun showInterstitial(
        request: InterstitialRequest,
        origin: ShowOrigin
    ) {
        if (!started) return
        val localActivity = activity ?: return
        val interstitial = request.interstitial!!
        val admobInterstitial = (interstitial as AdMobInterstitialLoader).ad
        // With no ad ready, a forced reload replaces this request's loader and nothing is shown.
        if (admobInterstitial == null) {
            loadRequest(true, request)
            return
        }

        admobInterstitial.show(localActivity)
        // Marks that an ad has been seen this session and restarts the click count toward the next
        // one.
        firstSession = false
        val preferences = adPreferences.sharedPreferences
        if (preferences != null) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt(adPreferences.resources.getString(R.string.clicksUntilAdLaunch), 0)
            editor.apply()
        }

        val priority = request.priority
        val networkName = request.networkNickname
        logger.info("Showing interstitial! (name=$networkName, origin=$origin, priority=$priority)")

        // Completion is posted to the main looper, so it runs after this call returns and not
        // inside it.
        Handler(Looper.getMainLooper()).post(ShowCompletion(this, 17))
    }

    /** In waterfall mode ([enabled]) only the first request may serve a pending show. */
    val respectPriority: Boolean get() = enabled

    /** Told when a pending show finds no interstitial. */
    val listener = ShowListener()

    /** The loaded request with the highest priority that a pending show moves on to, if any. */
    fun nextSlot(): InterstitialRequest? = findBestLoaded()

    inner class ShowListener {
        /** Drops the pending show and reports that no interstitial was shown. */
        fun onUnavailable() {
            showOrigin = None
            interstitialEvents.onNoInterstitialShown()
        }
    }

    companion object {

        private const val RequestInfoPriority: Int = 100

        fun onLoaded(
            interstitialManager: InterstitialManager,
            request: InterstitialRequest,
            showOrigin: ShowOrigin
        ) {
            // When not started, nothing is shown and showOrigin keeps its value.
            if (interstitialManager.started) {
                interstitialManager.showInterstitial(request, showOrigin)
                interstitialManager.showOrigin = None
            } else interstitialManager.interstitialEvents.onNotStarted()
        }

        /** A request's load failed: its retry is scheduled. */
        fun notifyChanged(interstitialManager: InterstitialManager, request: InterstitialRequest) {
            interstitialManager.scheduleRetry(request)
        }

        /** Serves the pending show of [origin] with [request]. */
        fun handlePendingShow(interstitialManager: InterstitialManager, request: InterstitialRequest, origin: ShowOrigin) {
            onLoaded(interstitialManager, request, origin)
        }

        /**
         * The attempt count at which scheduleRetry stops retrying and loadRequest starts
         * throttling.
         */
        private const val RETRY_NUMBER: Int = 3
        private val INITIAL_RETRY_DELAY: Long = TimeUnit.SECONDS.toMillis(3)
        private val NEXT_RETRY_DELAY: Long = TimeUnit.SECONDS.toMillis(10)
        // In minutes
        private const val INTERACTIONS_RELOAD_TIMEOUT: Long = 5
        private val RESET_AFTER: Long = TimeUnit.HOURS.toMillis(1)

    }
}
