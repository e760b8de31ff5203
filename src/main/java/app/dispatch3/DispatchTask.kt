/*
 * Runnable that holds five untyped argument slots and a taskType, and on run casts the slots to
 * what that taskType expects. Type 0 releases an AudioTrack and keeps count of a shared release
 * executor. Type 8 builds and binds a NativeAdView and emits it through a MaybeEmitter, and types
 * 1 to 7 pass the slots straight to static methods. Any other type applies a WorkManager UPDATE
 * policy to the work stored under a name. Callers must put each argument in the slot its type
 * reads, or run fails with ClassCastException.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.appharbr.sdk.engine.listeners.AHListener
import com.applovin.impl.C3_2
import com.applovin.impl.ie_2
import com.applovin.impl.la_2
import com.applovin.impl.ma_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.y4_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.MediaView
import com.inmobi.media.N1_2
import com.inmobi.media.S1_2
import com.inmobi.media.T1_2
import com.squareup.picasso.Picasso
import com.vungle.ads.internal.l0_2
import org.json.JSONObject
import app.nativead2.NativeAdViewInflater
import admodel.LoadedNativeAd
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import deps.SdkDependency
import io.reactivex.MaybeEmitter
import workupdate.IoUtils

/**
 * Runnable that performs one of several deferred actions, selected by [taskType].
 */
class DispatchTask(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val quinary: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val audioTrack = primary as AudioTrack
                val listener = secondary as AudioSink.Listener?
                val handler = tertiary as Handler
                val config = quaternary as AudioSink.AudioTrackConfig?
                val releasedSignal = quinary as ConditionVariable

                // The flush and release sit in a try, so the finally block still signals
                // completion and counts the release down even when release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener callback is posted to the handler's thread and skipped when
                    // that thread is no longer alive; config is asserted non-null only inside the
                    // posted block.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post { listener.onAudioTrackReleased(config!!) }
                    }
                    // Opening the ConditionVariable wakes any thread that blocks waiting for this
                    // release to finish.
                    releasedSignal.open()

                    // The shared release executor is shut down once no release is pending
                    synchronized(AudioOutput.releaseExecutorLock) {
                        // Each release task accounts for one unit of pendingReleaseCount, and the
                        // task that brings it to zero shuts the executor down and clears the
                        // field. Doing this under releaseExecutorLock makes the decrement,
                        // shutdown and clearing one step for every other holder of that lock.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            1 -> {
                // Types 1 to 7 only cast the slots and hand them in order to a static method. The
                // casts are nullable, so null slots pass through, while a slot of the wrong class
                // throws ClassCastException.
                ma_2.a(
                    primary as ma_2?,
                    secondary as String?,
                    tertiary as la_2?,
                    quaternary,
                    quinary as JSONObject?
                )
            }

            2 -> {
                MediationServiceImpl.f(
                    primary as MediationServiceImpl?,
                    secondary as ie_2?,
                    tertiary as com.applovin.impl.mediation.g_2?,
                    quaternary as Activity?,
                    quinary as com.applovin.impl.mediation.ads.a_2.a_3?
                )
            }

            3 -> {
                y4_2.i(
                    primary as y4_2?,
                    secondary as View?,
                    tertiary as FrameLayout?,
                    quaternary as ViewTreeObserver?,
                    quinary as C3_2?
                )
            }

            4 -> {
                com.vungle.ads.k_2.a(
                    primary as com.vungle.ads.internal.protos.g_2?,
                    secondary as String?,
                    tertiary as String?,
                    quaternary as String?,
                    quinary as String?
                )
            }

            5 -> {
                l0_2.c(
                    primary as Context?,
                    secondary as String?,
                    tertiary as l0_2?,
                    quaternary as com.vungle.ads.N_2?,
                    quinary as SdkDependency?
                )
            }

            6 -> {
                S1_2.a(
                    primary as S1_2?,
                    secondary as N1_2?,
                    tertiary as Handler?,
                    quaternary as T1_2?,
                    quinary as WebView?
                )
            }

            7 -> {
                p.haeg.w.l.a(
                    primary as AHListener?,
                    secondary,
                    tertiary as AdSdk?,
                    quaternary as AdFormat?,
                    quinary as String?
                )
            }

            8 -> {
                val emitter = primary as MaybeEmitter<Any?>
                val context = secondary as Context
                val viewInflater = tertiary as NativeAdViewInflater
                val nativeAd = quinary as NativeAd

                // A disposed emitter has no subscriber waiting, so no view is built and nothing is
                // emitted.
                if (emitter.isDisposed) return

                val nativeAdView = NativeAdView(context)
                // The bindings are created with the context's LayoutInflater and nativeAdView. Any
                // of their views may be null, and each step below skips a missing one.
                val bindings = viewInflater.createBindings(
                    LayoutInflater.from(context),
                    nativeAdView,
                    true
                )

                // A MediaView is created only when the layout has a container for it, and it fills
                // that container; otherwise nativeAdView.mediaView is set to null.
                val mediaView = bindings.mediaViewContainer?.let {
                    val mv = MediaView(context)
                    it.addView(mv, -1, -1)  // -1,-1 = MATCH_PARENT
                    mv
                }

                nativeAdView.iconView = bindings.iconView
                nativeAdView.mediaView = mediaView
                nativeAdView.headlineView = bindings.headlineView
                nativeAdView.callToActionView = bindings.callToActionView
                nativeAdView.priceView = bindings.priceView
                // The asset views are assigned before setNativeAd, so the ad is attached to a view
                // that already knows its headline, icon, media, call-to-action and price views.
                nativeAdView.setNativeAd(nativeAd)

                // Icon
                val hasIcon = nativeAd.icon != null
                bindings.iconFrame?.visibility = if (hasIcon) View.VISIBLE else View.GONE
                // The icon view's image is cleared first, so no image from an earlier bind is left
                // behind.
                bindings.iconView?.let { iv ->
                    iv.setImageResource(0)
                    val icon = nativeAd.icon
                    // An icon with neither a drawable nor a uri leaves the view's visibility
                    // unchanged, even though the frame above is shown.
                    if (icon == null) {
                        iv.visibility = View.GONE
                    } else if (icon.drawable != null) {
                        iv.setImageDrawable(icon.drawable)
                        iv.visibility = View.VISIBLE
                    } else if (icon.uri != null) {
                        // With only a uri, Picasso loads the image into the view asynchronously.
                        Picasso.get().load(icon.uri).into(iv)
                        iv.visibility = View.VISIBLE
                    }
                }

                // Media
                bindings.mediaViewContainer?.let { container ->
                    val vc = nativeAd.mediaContent?.videoController
                    // The media container is hidden only when there is no video content and the
                    // image list is empty; either one keeps it visible.
                    container.visibility =
                        if (!(vc != null && vc.hasVideoContent()) && nativeAd.images.isEmpty())
                            View.GONE else View.VISIBLE
                }

                // Headline (with fallback chain)
                bindings.headlineView?.let { tv ->
                    val headline = when {
                        // The text falls back from headline to body to advertiser, skipping null
                        // or blank values, and is set to null if all are missing. Example: a blank
                        // headline with the body "Fresh deals" shows "Fresh deals".
                        nativeAd.headline != null && !nativeAd.headline!!.isBlank()
                        -> nativeAd.headline
                        nativeAd.body != null && !nativeAd.body!!.isBlank()
                        -> nativeAd.body
                        nativeAd.advertiser != null && !nativeAd.advertiser!!.isBlank()
                        -> nativeAd.advertiser
                        else -> null
                    }
                    tv.text = headline
                }

                // CTA
                bindings.callToActionView?.let { if (it is Button) it.text = nativeAd.callToAction }

                // Price
                bindings.priceView?.let { tv ->
                    tv.text = nativeAd.price
                    // The price text is set first, and the view is hidden when the price is null
                    // or empty; a non-empty price does not make the view visible again here.
                    if (nativeAd.price.isNullOrEmpty()) tv.visibility = View.GONE
                }

                // Emits once, after every binding that exists has been filled.
                emitter.onSuccess(LoadedNativeAd(nativeAdView))
            }

            else -> {
                val workManager = primary as WorkManagerImpl
                val name = secondary as String
                val future = tertiary as OperationImpl
                @Suppress("UNCHECKED_CAST")
                val enqueueNew = quaternary as () -> Any?
                val workRequest = quinary as WorkRequest

                val workDatabase = workManager.workDatabase
                val workSpecDao = workDatabase.workSpecDao()
                // These are the id and state of every spec stored under the name; more than one
                // means a chain of work, which fails the operation.
                val matchingSpecs = workSpecDao.getWorkSpecIdAndStatesForName(name)

                when {
                    matchingSpecs.size > 1 ->
                        future.markState(Operation.State.FAILURE(UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")))

                    else -> {
                        val lastSpec = matchingSpecs.firstOrNull()
                        when {
                            // With no spec under the name, the update becomes a plain enqueue
                            // through enqueueNew, and future is not marked in this branch.
                            lastSpec == null -> enqueueNew.invoke()
                            else -> {
                                val newWorkId = lastSpec.id
                                val spec = workSpecDao.getWorkSpec(newWorkId)
                                when {
                                    // The id came from the name lookup, but the full spec is read
                                    // again and may be absent, which fails with
                                    // IllegalStateException.
                                    spec == null -> future.markState(
                                        Operation.State.FAILURE(
                                            IllegalStateException(
                                                "WorkSpec with $newWorkId, that matches a name \"$name\", wasn't found"
                                            )
                                        )
                                    )

                                    // A stored spec that is not periodic marks the operation
                                    // failed, so only periodic stored work reaches the update
                                    // below.
                                    !spec.isPeriodic -> future.markState(
                                        Operation.State.FAILURE(
                                            UnsupportedOperationException(
                                                "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                                            )
                                        )
                                    )

                                    else -> when {
                                        // A cancelled spec is deleted and the request is
                                        // enqueued as new work instead of being updated in place.
                                        lastSpec.state == WorkInfo.State.CANCELLED -> {
                                            workSpecDao.delete(newWorkId)
                                            enqueueNew.invoke()
                                        }

                                        else -> {
                                            // The new request's spec is copied under the existing
                                            // id, so the update replaces the stored work instead
                                            // of adding another.
                                            val newSpec = workRequest.workSpec.copy(id = lastSpec.id)
                                            // Any throwable from applyUpdate becomes a failed
                                            // state on future instead of leaving run.
                                            try {
                                                IoUtils.applyUpdate(
                                                    workManager.processor,
                                                    workDatabase,
                                                    workManager.configuration,
                                                    workManager.schedulers,
                                                    newSpec,
                                                    workRequest.tags
                                                )
                                                future.markState(Operation.SUCCESS)
                                            } catch (t: Throwable) {
                                                future.markState(Operation.State.FAILURE(t))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
