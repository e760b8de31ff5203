/*
 * Receives native ads from the Google Mobile Ads loader and reports them through a MaybeEmitter. A
 * mode-0 instance builds a mode-1 twin with the same dependencies. It then either passes the ad
 * straight to the twin or first checks it with AppSolmevel on an IO coroutine, completing the
 * emitter empty if the ad is blocked. Mode 1 attaches a paid-event forwarder and posts a
 * DispatchTask to the main thread.
 */
package app.nativead

import app.nativead2.NativeAdViewInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appharbr.sdk.engine.AdResult
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.AdStateResult
import com.appharbr.sdk.engine.AppSolmevel
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.MaybeEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger
import revenue.PaidEventListener
import ads.appopen.PaidEventForwarder
import app.dispatch3.DispatchTask

/**
 * Checks a loaded native ad with AppSolmevel or hands it on for display, depending on which
 * constructor built it.
 */
class NativeAdLoadListener(
    val owner: CleanerReference,
    val context: Context,
    val emitter: MaybeEmitter<Any?>,
    val viewInflater: NativeAdViewInflater,
    val paidListener: PaidEventListener
) : NativeAd.OnNativeAdLoadedListener {

    // 0: checks the ad with AppSolmevel before passing it on, 1: hands the ad over for display
    var mode: Int = 0
        /**
         * Only the secondary constructor changes mode, so it is fixed once construction ends.
         */
        private set

    /**
     * The parameters are reordered. The body runs after the primary constructor, overwriting the
     * initial 0 with 1.
     */
    constructor(
        paidListener: PaidEventListener,
        emitter: MaybeEmitter<Any?>,
        context: Context,
        viewInflater: NativeAdViewInflater,
        owner: CleanerReference
    ) : this(
        owner,
        context,
        emitter,
        viewInflater,
        paidListener
    ) {
        mode = 1
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        when (mode) {
            0 -> {

                // The twin is built before either branch so that both paths hand over to the same
                // instance.
                val run = NativeAdLoadListener(paidListener, emitter, context, viewInflater, owner)

                // When the owner is disabled, the check is skipped and the ad goes on
                // synchronously on the loader's callback thread.
                if (!owner.isEnabled) {
                    run.onNativeAdLoaded(ad)
                    return
                }

                // The job is not bound to any scope here. Its handle is kept only through
                // DeferredAd below.
                val job = GlobalScope.launch(Dispatchers.IO) {
                    ensureActive()

                    val logger = Logger.instance

                    logger.log("Verifying native ad with AppSolmevel...")

                    val result: AdResult = AppSolmevel.shouldBlockNativeAd(
                        AdSdk.ADMOB,
                        ad,
                        owner.config.placementId
                    )

                    // Checks again after the blocking AppSolmevel call, so a job cancelled meanwhile
                    // neither completes nor delivers.
                    coroutineContext.ensureActive()

                    val adId = owner.config.adId
                    val adState = result.adStateResult
                    val blockReasons = result.blockReasons

                    logger.log("Verification result for $adId, AppSolmevel STATE => $adState   blockReasons=$blockReasons")

                    // Any state other than BLOCKED falls through to delivery. The isDisposed check
                    // keeps a disposed emitter from being signalled.
                    if (adState == AdStateResult.BLOCKED) {
                        logger.log("Native ad blocked by AppSolmevel")

                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }

                    } else {
                        // This handover runs on the IO thread. Only the twin's post moves the work
                        // to the main thread.
                        run.onNativeAdLoaded(ad)
                    }
                }

                val deferred = DeferredAd(job, owner)
                // The cancellable is set after launch, so the job may already be running or done.
                // RxJava invokes it when the Maybe is disposed or terminates.
                emitter.setCancellable(deferred)
            }
            else -> {

                ad.setOnPaidEventListener(PaidEventForwarder(paidListener, 3))

                // Every mode other than 0 takes this path. DispatchTask runs later on the main
                // thread, not inside this callback.
                Handler(Looper.getMainLooper()).post(
                    DispatchTask(emitter, context, viewInflater, owner, ad, 8)
                )
            }
        }
    }

}
