/*
 * Packs many unrelated deferred actions into one Runnable. kind selects the branch, and first and
 * second hold that branch's two arguments, cast to the types the branch expects. The branches
 * cover ad SDK callbacks, seek-map updates for a media loader, experiment reporting, releasing an
 * encoder output after a task, loading and showing banners, link handling, completing or
 * cancelling futures, and lazy SharedPreferences setup. Each run reads only its own fields. A
 * wrong pairing of kind and argument types fails with a ClassCastException only when run is
 * called.
 */
package callbacks

import com.google.firebase.abt.AbtExperimentInfo
import ads.banner.BannerAdLoader
import ads.banner.BannerManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.action.LinkHandler
import app.ads.mraid.CacheConfig
import app.ads.mraid.PositionListener
import app.analytics.events.logHeadlessDebug
import app.inapp.ActiveExperimentUpdater
import app.support.VideoRendererFactory
import cache.DiskTabCache
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.abt.AbtException
import com.inmobi.media.J1_2
import com.inmobi.media.L7_2
import com.inmobi.media.O7
import com.inmobi.media.W7_2
import com.inmobi.media.j7_2
import com.inmobi.media.o0_2
import com.inmobi.media.qb_2
import com.inmobi.media.t5_2
import com.inmobi.media.w0_2
import com.inmobi.media.x8_2
import com.inmobi.media.y5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import encoder.FrameOutput
import experiments.ExperimentPayload
import futures.Cancellation
import java.util.Date
import java.util.concurrent.Future
import jobs.ChecksumJobManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.SeekMap
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.viewability.ViewabilityManager
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener
import org.json.JSONObject
import perf.PerfSharedPrefs
import work.ExecutorTaskQueue
import work.WorkToken

/**
 * second may be null only for kinds 7, 8, 15, 17 and the default branch, whose casts are nullable.
 * Every other branch casts second to a non-null type, and that cast throws if second is null.
 */
class SwitchRunnable(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any?) :
    Runnable {
    /**
     * Stores the w0_2 argument as second, and keeps kind and first as given.
     */
    constructor(w0: w0_2, first: Any, kind: Int) : this(kind, first, w0 as Any)
    override fun run() {
        when (kind) {
            0 -> o0_2.a(first as j7_2, second as w0_2)
            1 -> t5_2.a(first as t5_2, second as W7_2)
            2 -> w0_2.a(first as Context, second as w0_2)
            3 -> w0_2.a(second as w0_2, first as qb_2)
            4 -> w0_2.a(second as w0_2, first as JSONObject)
            5 -> x8_2.a(first as L7_2, second as O7)
            6 -> y5_2.a(first as y5_2, second as J1_2)
            // The view is hidden first and the optional follow-up runs next. A null second just
            // hides the view.
            7 -> {
                (first as View).visibility = View.GONE
                (second as Runnable?)?.run()
            }
            8 -> InMobiSdk.c(first as SdkInitializationListener, second as String?)
            9 -> {
                val descriptor = first as VideoRendererFactory
                val icyHeaders = descriptor.icyHeaders
                val seekMap = second as SeekMap
                // Without icy headers the given seek map is used. Otherwise it is replaced by a
                // SeekMap.Unseekable built with the sentinel duration (Long.MIN_VALUE + 1) that is also
                // checked below.
                descriptor.seekMap = if (icyHeaders == null) seekMap else SeekMap.Unseekable(C.TIME_UNSET)
                // durationUs always comes from the incoming seekMap, even when icy headers made
                // the stored seek map unseekable.
                descriptor.durationUs = seekMap.getDurationUs()
                // Both conditions must hold: a byte length of -1 and an unknown duration. For
                // example, length -1 with a duration of 30000000 µs leaves lengthUnknown false, so
                // loadMode is 1.
                descriptor.lengthUnknown = descriptor.length == -1L && seekMap.getDurationUs() == C.TIME_UNSET
                descriptor.loadMode = if (descriptor.lengthUnknown) 7 else 1
                descriptor.listener.onSeekInfoChanged(descriptor.durationUs, seekMap.isSeekable(), descriptor.lengthUnknown)
                // finishPreparation runs only while prepared is false. Otherwise the branch only
                // updates the fields and notifies the listener.
                if (!descriptor.prepared) {
                    descriptor.finishPreparation()
                }
            }
            10 -> {
                val activeDetectorServiceConfig = second as ExperimentPayload
                val inappActiveDetectorService = first as ActiveExperimentUpdater
                try {
                    logHeadlessDebug("Updating active experiment: $activeDetectorServiceConfig")
                    // The payload's start time in milliseconds becomes a Date. The trigger timeout
                    // and time-to-live are passed through as milliseconds.
                    val activeExperiment = AbtExperimentInfo(
                        activeDetectorServiceConfig.getExperimentId(),
                        activeDetectorServiceConfig.getVariantId(),
                        activeDetectorServiceConfig.getTriggerEvent(),
                        Date(activeDetectorServiceConfig.getStartTimeMillis()),
                        activeDetectorServiceConfig.getTriggerTimeoutMillis(),
                        activeDetectorServiceConfig.getTimeToLiveMillis(),
                    )
                    val abtIntegrationHelper = inappActiveDetectorService.abt
                    // Throws AbtException when analytics is unavailable or the experiment is
                    // invalid. The catch below then logs, and no experiment is set.
                    abtIntegrationHelper.reportActiveExperiment(activeExperiment)
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n${e.message}")
                }
            }
            11 -> {
                val completable = second as Runnable
                val asyncEncoderLooper = first as FrameOutput
                // The finally block releases the encoder output whether run returns or throws. An
                // exception from run still propagates after the release.
                try {
                    completable.run()
                } finally {
                    asyncEncoderLooper.release()
                }
            }
            12 -> {
                val loader = first as BannerAdLoader
                val request = second as AdRequest.Builder
                val adView = loader.adView
                // adView!! throws a NullPointerException if the loader has no view yet. The
                // request is built when the task runs, not when it is created.
                adView!!.loadAd(request.build())
            }
            13 -> {
                val bannerManager = first as BannerManager
                val bannerContainerLayout = bannerManager.container
                // With no container, the view in second is dropped. Otherwise the old children are
                // removed first, so the container holds only this view, sized MATCH_PARENT (-1) in
                // both directions, before it is made visible.
                if (bannerContainerLayout != null) {
                        bannerContainerLayout.removeAllViews()
                        bannerContainerLayout.addView(
                            second as View,
                            ViewGroup.LayoutParams(-1, -1)
                        )
                        bannerContainerLayout.setVisibility(View.VISIBLE)
                    }
            }
            14 -> (first as PositionListener).bridge.execute(second as String, "playVideo")
            15 -> PNBitmapDownloader.a(first as PNBitmapDownloader, second as Bitmap?)
            16 -> PNBitmapDownloader.b(first as PNBitmapDownloader, second as Exception)
            17 -> ViewabilityManager.a(
                first as ViewabilityManager,
                second as Application?
            )
            18 -> HyBidEndCardView.b(first as HyBidEndCardView, second as CloseButtonListener)
            19 -> {
                val linkHandler = first as LinkHandler
                // enabled is cleared before handle runs, so handle sees it as false.
                linkHandler.enabled = false
                linkHandler.handle(second as Uri)
            }
            20 -> {
                val settableFuture = second as TaskCompletionSource<Any?>
                val checksumJobManager = first as ChecksumJobManager
                try {
                    // Any Exception from compute fails the task instead of escaping run. Errors
                    // that are not Exceptions still propagate.
                    settableFuture.setResult(checksumJobManager.compute())
                } catch (e: Exception) {
                    settableFuture.setException(e)
                }
            }
            21 -> {
                val executorTaskQueue = first as ExecutorTaskQueue
                val settableFuture2: Future<*> = second as Future<*>
                val value = executorTaskQueue.state.value
                // Only a Cancellation state cancels the future, with interruption allowed (true).
                // Any other state leaves the future running.
                if (value is Cancellation) {
                    settableFuture2.cancel(true)
                }
            }
            // The token is passed to the cache config with the fixed code 3. cacheConfig must be a
            // CacheConfig, or the cast throws.
            22 -> {
                val diskTabCache = first as DiskTabCache
                val token = second as WorkToken
                (diskTabCache.cacheConfig as CacheConfig).handleToken(token, 3)
            }
            else -> {
                // Opens FirebasePerfSharedPrefs in private mode at most once. If sharedPrefs is
                // already set or the context is null, later runs do nothing.
                val prefsHolder = first as PerfSharedPrefs
                val context = second as Context?
                if (prefsHolder.sharedPrefs == null && context != null) {
                    prefsHolder.sharedPrefs = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }
        }
    }
}
