/*
 * Rotates through the banner unit ids from a loader factory, keeping at most one live
 * BannerAdLoader for the container. start stores the activity and container and calls
 * requestBanner, which loads the current unit and schedules a restart on workerHandler. A failing
 * unit makes tryNextUnit advance and request again. A fully failed round hides the container and
 * schedules a delayed retry on mainHandler. failCount and lastRequestTime throttle requests after
 * three failed rounds, and stop clears this state.
 */
package ads.banner

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.consent.ConsentManager
import app.media3.DynamicParameters
import com.appharbr.sdk.engine.AppSolmevel
import tasks.ActionRunnable
import factory.BannerLoaderFactory
import logging.Logger3
import revenue.PaidEventListener
import java.util.concurrent.TimeUnit

class BannerManager(
    tag: String,
    val loaderFactory: BannerLoaderFactory,
    val dynamicParameters: DynamicParameters,
    val adsConsent: ConsentManager,
    val paidEventListener: PaidEventListener
) {
    /**
     * Bound to the looper of the constructing thread. The !! throws if that thread has none.
     */
    val workerHandler = Handler(Looper.myLooper()!!)
    val mainHandler = Handler(Looper.getMainLooper())

    val unitIds = ArrayList<String>()
    var currentIndex: Int = 0

    var activity: Activity? = null
    var container: ViewGroup? = null
    var enabled = false
    var currentLoader: BannerAdLoader? = null
    var failCount = 0
    var lastRequestTime: Long = 0

    @Synchronized
    fun stop() {
        enabled = false
        cancelPendingCallbacks()
        destroyCurrentLoader()
        currentIndex = 0
        failCount = 0
        this.container?.removeAllViews()
        this.container?.visibility = ViewGroup.GONE
        this.container = null
    }

    @Synchronized
    /** Shows the ads in [container]; the same as [start]. */
    fun show(activity: Activity, container: ViewGroup) = start(activity, container)

    fun start(activity: Activity, container: ViewGroup) {
        this.activity = activity
        this.container = container
        this.enabled = true
        currentIndex = 0
        requestBanner()
    }

    fun destroyCurrentLoader() {
        currentLoader?.let { loader ->
            if (loader.appSolmevelEnabled) {
                loader.adView?.let {
                    AppSolmevel.removeBannerView(it)
                }
            }
            // The dispose runnable is posted to a new main-thread Handler, so
            // cancelPendingCallbacks cannot remove it; that method clears only its own two
            // handlers.
            Handler(Looper.getMainLooper()).post(ActionRunnable(loader, 9))
        }
        currentLoader = null
    }

    fun requestBanner() {
        // Keeps at most one restart or retry pending. Because of this, the early returns below
        // leave nothing scheduled.
        cancelPendingCallbacks()

        val act = this.activity
        val cont = this.container
        if (act == null || cont == null || !enabled) {
            return
        }

        // Throttle requests
        if (failCount >= 3) {
            // lastRequestTime is set at each load attempt. toMinutes truncates, so 4 min 59 s
            // counts as 4 and the request is ignored. At 5 minutes, failCount resets and loading
            // goes ahead.
            val minutesSince = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastRequestTime)
            if (minutesSince < 5) {
                Logger3.instance.info("Ignoring banner request (exceeded max attempts = 3)")
                return
            } else {
                failCount = 0
            }
        }

        destroyCurrentLoader()

        unitIds.clear()
        // Reloaded on each request, so changes to the factory's ids apply from the next request.
        unitIds.addAll(loaderFactory.unitIds)

        synchronized(this@BannerManager) {
            val act2 = this.activity
            val cont2 = this.container

            // Checked again inside the lock because stop is synchronized on this object. An empty
            // id list resets the index without loading.
            if (act2 != null && unitIds.isNotEmpty() && cont2 != null && this.enabled) {
                destroyCurrentLoader()

                try {
                    val loader = loaderFactory.createLoader(unitIds[currentIndex])
                    currentLoader = loader
                    try {
                        lastRequestTime = System.currentTimeMillis()
                        loader.loadAd(act2, adsConsent.getStoredConsent(), this, paidEventListener)
                    } catch (e: Exception) {
                        Logger3.instance.error(e, "Banner load exception")
                        tryNextUnit()
                    }
                } catch (_: IllegalArgumentException) {
                    // If no loader can be created for this id, it counts as a failed unit.
                    tryNextUnit()
                }
            } else {
                cancelPendingCallbacks()
                currentIndex = 0
            }
        }

        // Schedule the next request after the restart delay
        workerHandler.removeCallbacksAndMessages(null)
        // Reached after success and after failure inside the block, so a restart is posted even
        // when tryNextUnit has already scheduled a retry.
        workerHandler.postDelayed(ActionRunnable(this, 4), DynamicParameters.getRestartBannerMillis())
    }

    fun tryNextUnit() {
        val unitsCount = unitIds.size
        // The placeholder is used only for the log, when the index is out of range.
        val currentUnit = unitIds.getOrElse(currentIndex) { "INVALID" }

        Logger3.instance.error("Error when showing $currentUnit banner.")

        // unitIds must be non-empty here, since mod by zero throws. With 3 ids, index 2 becomes (2
        // + 1).mod(3) = 0, which ends the round.
        currentIndex = (currentIndex + 1).mod(unitsCount)

        if (currentIndex != 0) {
            requestBanner()
        } else {
            // A full round failed. The container is hidden, and after the first and second failed
            // rounds a retry is posted. From the third on, a retry is posted once the throttle
            // window in requestBanner has passed.
            failCount += 1

            cancelPendingCallbacks()
            this.container?.visibility = ViewGroup.GONE
            // Просто отложи последующую попытку через 20 сек
            if (failCount < 3) {
                // повторная попытка через 20 сек (mainHandler должен быть handler Main)
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed(ActionRunnable(this, 10), 20_000L)
            } else {
                mainHandler.removeCallbacksAndMessages(null)
                // This delay equals the five-minute throttle window checked in requestBanner.
                mainHandler.postDelayed(ActionRunnable(this, 10), TimeUnit.MINUTES.toMillis(5))
            }
        }
    }

    fun cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
        workerHandler.removeCallbacksAndMessages(null)
    }

}
