/*
 * Runs one of many small background or UI jobs, chosen by the integer kind given at construction,
 * against a single untyped target that each branch casts to the type it needs. Some branches run
 * once and return. Others keep themselves going: they either post this same runnable again through
 * a Handler or View, or loop on the current thread until a flag clears or the thread is
 * interrupted. The longer branches cover a reference-queue drain, view-position polling, a
 * scheduled config fetch, an event-queue drain, a scroll animator, a throughput stability
 * detector, a network-type watcher, a traffic sampler and a multi-threaded download measurement.
 * Each branch reads and writes only state reachable from target, so a wrong kind for a given
 * target fails with a ClassCastException.
 */
package app.dispatch

import actions.PendingAction
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.H_2
import androidx.preference.PreferenceGroup
import androidx.viewpager.widget.ViewPager
import billing.ErrorCodes
import billing.ErrorFactory
import billing.StateHolder
import bottomsheet.BottomSheetHelper
import app.core.ActionCallback
import com.facebook.appevents.n_2
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import continuations.TaskCallback
import controllers.ControllerHolder
import app.datasource.ContentProviderDatabaseDataSource
import dispatchers.CallbackDispatcher
import fetch.TaskPair
import handlers.CallbackHandler
import holders.TaggedHolder
import app.view.support.ObserverState
import app.view.support.ViewLayoutListener
import app.view.support.ViewPositionHelper
import app.ads.listeners.ListenerCallback
import loaders.LoaderCallback
import loading.LoaderController
import app.ads.mraid.CacheConfig
import netstate.NetworkState
import network.Cache
import preferences.GroupHolder
import preferences.PreferenceController
import preferences.ViewController
import remote.RemoteServiceConnection
import sampling.SampleWindow
import scheduling.TaskScheduler
import scrolling.ScrollAnimator
import speedtest.ChannelController
import app.diag.DownloadTest
import app.diag.EventParam
import speedtest.LatencyTest
import speedtest.Logger
import speedtest.NetworkListener
import speedtest.ServerInfo
import speedtest.SpeedTestBase
import speedtest.SpeedTestHolder
import speedtest.SpeedTestState
import speedtest.SpeedTestUtils
import speedtest.StreamController
import speedtest.TrafficRecord
import speedtest.TrafficUtils
import speedtest.UploadTest
import app.json.ConsentSnapshot
import app.json.ThreadLocalHolder
import app.storage.StorageAdapter
import app.scheduler.EventQueue
import traffic.TrafficSample
import java.io.BufferedInputStream
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.BrokenBarrierException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * A single Runnable class serves many callers. The caller must pair each kind with a target of the
 * matching type, because every branch does an unchecked cast. The repeating branches pass `this`
 * back to a Handler or View, so the same target and kind are used again on the next run.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 28 are matched explicitly. Any other value falls through to the
        // download-measurement branch at the end.
        when (kind) {

            0 -> {
                // Drains a ReferenceQueue held in dbHelper. ReferenceQueue.remove() blocks until a
                // reference is enqueued, so this worker spends most of its time parked.
                // Interrupting the thread is the only way out of the loop.
                val dataSource = target as ContentProviderDatabaseDataSource
                while (true) {
                    try {
                        while (true) {
                            // Each cleared reference is handed back to the data source one at a
                            // time, in the order the queue releases them.
                            val ref = (dataSource.dbHelper as ReferenceQueue<*>).remove() as engine.CleanerReference
                            dataSource.onReferenceCleared(ref)
                        }
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag that InterruptedException cleared, then
                        // stops this worker.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            1 -> (target as ListenerCallback).complete(null)

            2 -> (target as LoaderCallback).onLoaderReleased()

            3 -> {
                val trace = target as AppStartTrace
                if (trace.l == null) trace.u = true
            }

            4 -> {
                val layoutListener = target as ViewLayoutListener
                // The view is held through viewRef, so once it is collected this poll stops
                // reporting and, further down, stops rescheduling.
                val v = layoutListener.viewRef.get() as View?
                if (v != null) {
                    val rawLoc = IntArray(2)
                    v.getLocationInWindow(rawLoc)
                    val current = layoutListener.observerState
                    val helper = layoutListener.deviceUtil
                    // The y position is the window y minus ViewPositionHelper.topOffset. For
                    // example, a raw y of 300 with an offset of 75 gives 225, and that value is
                    // then scaled like the other three.
                    val top = rawLoc[1] - ViewPositionHelper.topOffset(v)

                    val scaledX = helper.scale(rawLoc[0])
                    val scaledY = helper.scale(top)
                    val scaledWidth = helper.scale(v.width)
                    val scaledHeight = helper.scale(v.height)

                    // A first run with no stored state always counts as a change. After that, a
                    // change in any one of the four scaled values is enough.
                    val hasChanged =
                        current == null ||
                                scaledX != current.x ||
                                scaledY != current.y ||
                                scaledWidth != current.width ||
                                scaledHeight != current.height
                    if (hasChanged) {
                        val bounds = ObserverState()
                        bounds.x = scaledX
                        bounds.y = scaledY
                        bounds.width = scaledWidth
                        bounds.height = scaledHeight
                        // The listener is told only when it exists and is not destroyed. The new
                        // bounds are still stored when no one is told, so a later listener only
                        // hears about later moves.
                        val positionListener = layoutListener.pendingTask
                        if (positionListener != null && !positionListener.isDestroyed) {
                            positionListener.onPositionChanged(scaledX, scaledY, scaledWidth, scaledHeight)
                        }
                        layoutListener.observerState = bounds
                    }
                }
                // The view is read from the reference again before rescheduling. Polling continues
                // every 200 ms only while the view is still reachable and its ViewTreeObserver is
                // alive.
                val attachedView = layoutListener.viewRef.get() as View?
                if (attachedView != null && attachedView.viewTreeObserver.isAlive) {
                    layoutListener.uiExecutor.handler.postDelayed(this, 200L)
                }
            }

            5 -> {
                val handler = target as CallbackHandler
                handler.complete(null)
            }

            6 -> {
                val holder = target as ControllerHolder
                holder.controller.update()
            }

            7 -> {
                val holder = target as ThreadLocalHolder
                (holder.threadLocal as ThreadLocal<Any?>).set(true)
            }

            8 -> {
                val connection = target as RemoteServiceConnection
                // The bind happens under connection.lock, so it cannot interleave with other code
                // that locks on the same object. If context is null, the bind is skipped.
                synchronized(connection.lock) {
                    val intent = Intent().apply {
                        // The intent is explicit: it targets the named service class inside
                        // connection.packageName.
                        setClassName(connection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    }
                    connection.context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                }
            }

            9 -> {
                val dispatcher = target as CallbackDispatcher
                dispatcher.complete(null)
            }

            10 -> {
                val scheduler = target as TaskScheduler
                // Nothing happens unless shouldRun() agrees. If the stored schedule's next run
                // time is still in the future, the work is handed back to reschedule() and no
                // fetch starts.
                if (scheduler.shouldRun()) {
                    val runConfig = scheduler.scheduleStore.currentSchedule()
                    val now = Date(scheduler.clock.currentTimeMillis())
                    if (now.before(runConfig.nextRunTime)) {
                        scheduler.reschedule()
                    } else {
                        val taskPair = scheduler.fetchPair as TaskPair
                        val configCache = taskPair.configTask()
                        val statusCache = taskPair.statusTask()
                        // whenAllComplete succeeds once both tasks finish, whether they succeeded
                        // or failed. ActionCallback therefore receives both the config and the
                        // status task and must check their results itself.
                        val statuses = Tasks.whenAllComplete(configCache, statusCache)
                        val callback = ActionCallback(scheduler, configCache, statusCache, 6)
                        val executor: ScheduledExecutorService = scheduler.executor
                        val syncTask = statuses.continueWithTask(executor, callback as com.google.android.gms.tasks.Continuation<List<com.google.android.gms.tasks.Task<*>>, com.google.android.gms.tasks.Task<Any?>>)
                        // A second whenAllComplete waits for the sync task in the same way.
                        // TaskCallback then runs on the scheduler's executor whether the sync
                        // succeeded or failed.
                        Tasks.whenAllComplete(syncTask)
                            .continueWith(executor, TaskCallback(10, scheduler, syncTask))
                    }
                }
            }

            11 -> {
                val queue = target as EventQueue
                while (true) {
                    // The next task is taken under the queue's monitor, but it runs outside it.
                    // When the queue is empty the runner returns and the loop ends.
                    val task = synchronized(queue) { queue.nextTask() } ?: return

                    val owner = task.owner!!

                    // Timing and log calls are made only when FINE logging is on. Otherwise
                    // startNanos holds -1 and is never read.
                    val logIt = EventQueue.logger.isLoggable(Level.FINE)

                    val startNanos: Long
                    if (logIt) {
                        startNanos = System.nanoTime()
                        n_2.b(task, owner, "starting")
                    } else {
                        startNanos = -1L
                    }

                    try {
                        EventQueue.runTask(queue, task)
                    } catch (e: Throwable) {
                        try {
                            // Resubmit this runner before rethrowing
                            (queue.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (logIt) {
                                n_2.b(task, owner, "failed a run in ${n_2.i(System.nanoTime() - startNanos)}")
                            }
                        }
                    }
                    if (logIt) {
                        n_2.b(task, owner, "finished run in ${n_2.i(System.nanoTime() - startNanos)}")
                    }
                }
            }

            12 -> {
                val r = target as BottomSheetHelper
                // settling is cleared before either branch runs. If neither branch below applies,
                // it stays false.
                r.settling = false
                val sheetBehavior = r.behavior as BottomSheetBehavior<*>
                val dragHelper = sheetBehavior.M
                // While the drag helper still reports settling, settleTo is called again with the
                // same targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    r.settleTo(r.targetState)
                } else if (sheetBehavior.L == 2) {
                    sheetBehavior.C(r.targetState)
                }
            }

            13 -> {
                val triggerAction = target as PendingAction
                triggerAction.execute()
            }

            14 -> {
                (target as ViewController).refresh()
            }

            15 -> {
                val viewGroup: ViewGroup = (target as GroupHolder).container
                viewGroup.focusableViewAvailable(viewGroup)
            }

            16 -> {
                // The clear runs while holding this runnable's own monitor.
                synchronized(this) {
                    (target as PreferenceGroup).O.clear()
                }
            }

            17 -> {
                val controller = target as PreferenceController
                controller.update()
            }

            18 -> {
                val holder = target as H_2<Any?>
                val oldValue: Any?
                synchronized(holder.a) {
                    oldValue = holder.f
                    holder.f = H_2.k
                }

                holder.i(oldValue)
            }

            19 -> {
                val pager = target as ViewPager
                // Zero is ViewPager's idle scroll state. populate() then lays out pages for the
                // current item once the pager is idle.
                pager.setScrollState(0)
                pager.populate()
            }

            20 -> {
                val animator = target as ScrollAnimator
                // The animator reposts itself each frame only while animating stays true. Clearing
                // the flag elsewhere stops the chain on the next frame.
                if (animator.animating) {
                    val needsReset: Boolean = animator.needsReset
                    val scroller = animator.scroller
                    // On a fresh start, the scroller's clocks are reset to now, and stopTime is
                    // set to -1 to mean no stop has been requested yet.
                    if (needsReset) {
                        animator.needsReset = false
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = currentTime
                        scroller.stopValue = 0.5f
                    }
                    // Because && binds tighter than ||, animation ends when a stop time is set and
                    // its ramp-down has fully elapsed, or whenever shouldAnimate() returns false.
                    if (scroller.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !animator.shouldAnimate()
                    ) {
                        animator.animating = false
                    } else {
                        val targetView = animator.targetView
                        // A one-time ACTION_CANCEL (action 3) is sent to the target view. This
                        // ends any touch gesture it was tracking before programmatic scrolling
                        // begins. The event is recycled right after use.
                        if (animator.needsCancel) {
                            animator.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                3,
                                0.0f,
                                0.0f,
                                0
                            )
                            targetView.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // deltaTime is zero only if start-time setup never ran, so the delta
                        // cannot be measured.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val value: Float = scroller.valueAt(currentTime)
                        val elapsed = currentTime - scroller.deltaTime
                        scroller.deltaTime = currentTime
                        // The factor 4v − 4v² rises from 0 at v = 0 to 1 at v = 0.5 and falls back
                        // to 0 at v = 1. For example, 16 ms elapsed at v = 0.5 with targetVelocity
                        // 2 scrolls 32 pixels. At v = 0.25 the factor is 0.75, which gives 24.
                        val delta: Int =
                            (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocity).toInt()
                        animator.listView.scrollListBy(delta)
                        // The next step is scheduled on the view's next animation frame, not after
                        // a fixed delay.
                        targetView.postOnAnimation(this)
                    }
                }
            }

            21 -> {
                (target as LoaderController).onLoaderReleased()
            }

            22 -> {
                val engine = target as StateHolder
                // The connection is marked as having no state and no service before anyone is
                // told. A callback reached through deliverResult therefore already sees it as
                // disconnected.
                engine.connection.connectionState = 0
                engine.connection.service = null

                val errorEvent = ErrorCodes.serviceTimeout
                engine.connection.recordEvent(
                    ErrorFactory.create(
                        24,
                        6,
                        errorEvent
                    )
                )
                // The same serviceTimeout error is both recorded on the connection and delivered
                // as the result.
                engine.deliverResult(errorEvent)
            }

            23 -> {
                val holder = TaggedHolder(this, 24)
                val udpPingReceiver =
                    target as StreamController
                // The callback is set before the loop starts, so it is in place for the first
                // send. send(4, null) then repeats about once per second until running turns
                // false.
                udpPingReceiver.callback = holder
                while (udpPingReceiver.running) {
                    udpPingReceiver.send(4, null)
                    SpeedTestUtils.sleep(1000L)
                }
            }

            24 -> {
                // Logs the current thread id and whether it is the main looper's thread, then
                // shuts down in this order: the channel is closed, the executor is stopped with
                // shutdownNow, and release() runs last.
                Logger.log(
                    "UdpPingReceiver",
                    com.mbridge.msdk.dycreator.baseview.a_2.j(
                        SpeedTestUtils.newBuilder("channelCloserRunnable run() called From thread: ")
                            .append(Thread.currentThread().id).append(" isMainThread ["),
                        Looper.myLooper() == Looper.getMainLooper(),
                        "]"
                    )
                )
                val channelController = target as ChannelController
                channelController.closeChannel()
                channelController.executor.shutdownNow()
                channelController.release()
            }

            25 -> {
                val uploader = target as UploadTest
                try {
                    // The upload starts only after the barrier releases. On interruption or a
                    // broken barrier, the error is reported with the elapsed time and the thread's
                    // interrupt flag is set again.
                    uploader.barrier.await()
                    uploader.runUpload()
                } catch (e: InterruptedException) {
                    Logger.logException("UploadTest", e)
                    uploader.errorListener.onError(e, uploader.elapsedTime())
                    Thread.currentThread().interrupt()
                } catch (e: BrokenBarrierException) {
                    Logger.logException("UploadTest", e)
                    uploader.errorListener.onError(e, uploader.elapsedTime())
                    Thread.currentThread().interrupt()
                }
            }

            26 -> {
                val test = target as LatencyTest
                val bytes = TrafficUtils.readBytes(test.statsSource, test.statsKey, false)
                val durationSec = (SystemClock.elapsedRealtime() - test.startTime).toDouble() / 1000.0
                val startBytes = test.startBytes
                // Traffic is measured as cumulative bytes since the test's start reading. A sample
                // is taken only when time has passed, bytes have grown, and the start reading
                // itself was positive.
                val bytesDownloaded = (bytes - startBytes).toDouble()

                if (durationSec > 0.0 && bytesDownloaded > 0.0 && startBytes > 0L) {
                    // Bytes ÷ 1000 ÷ seconds × 8 gives kilobits per second. For example, 125000
                    // bytes over 1 s gives 1000, and 250000 bytes over 2 s gives the same.
                    val bps = bytesDownloaded / 1000.0 / durationSec * 8.0
                    val listener = test.listener
                    if (listener != null && bps > 0.0) {
                        val sampleWindow = listener.window as SampleWindow
                        (sampleWindow.samples as ArrayList<Any?>).add(bps)
                        // Once stableDetected is set, samples are still appended, but the
                        // stability analysis below is skipped on every later tick.
                        if (!sampleWindow.stableDetected) {
                            val samples = sampleWindow.samples as ArrayList<Any?>
                            // Analysis waits until at least 30 samples exist and then looks only
                            // at the newest 30. Index 0 of recent is the newest sample.
                            if (samples.size >= 30) {
                                // Newest 30 samples, newest first
                                val recent = ArrayList<Double>()
                                for (index in samples.size - 1 downTo samples.size - 30) {
                                    recent.add(samples[index] as Double)
                                }

                                // Count local peaks and track the widest gap between them
                                var index = 0
                                // The loop checks each interior point from position 1 to 28. A
                                // point is a peak when it is above both neighbours and at least
                                // one of the two rises is 5% or more of its own value.
                                var peakCount = 0
                                var maxPeakGap = 0
                                var lastPeak = -1
                                while (true) {
                                    val next = index + 1
                                    if (next >= recent.size - 1) {
                                        break
                                    }
                                    val value = recent[next]
                                    val rise = value - recent[index]
                                    index += 2
                                    val fall = value - recent[index]
                                    // For example, with neighbours 90 and 100 around a value of
                                    // 100, the fall is zero, so the point is not a peak. With
                                    // neighbours 90 and 94, the rise of 10 is 10% of 100, so it is
                                    // a peak.
                                    if (!(rise <= 0.0) && !(fall <= 0.0) &&
                                        (!(rise / value < 0.05) || !(fall / value < 0.05))
                                    ) {
                                        peakCount++
                                        if (lastPeak == -1) {
                                            // The first peak records its own position as the
                                            // widest gap. Peaks at 3 and 9 therefore give
                                            // maxPeakGap 3 and then 6. On every path, index ends
                                            // at next, so the scan moves forward one point per
                                            // pass.
                                            index = next
                                            maxPeakGap = index
                                            lastPeak = maxPeakGap
                                            continue
                                        }
                                        val gap = next - lastPeak
                                        if (gap > maxPeakGap) {
                                            maxPeakGap = gap
                                        }
                                        index = next
                                        lastPeak = index
                                        continue
                                    }
                                    index = next
                                }

                                // Moving-average window size derived from the peak frequency
                                var windowSize = 10.0
                                var skipStabilityCheck = false
                                // No peaks keeps the window at 10. With 5 peaks, ceil(30/5) is 6,
                                // so the window is 6. With 2 peaks, the result of 15 exceeds 10,
                                // so the window stays 10. With 10 or more peaks, ceil(30/n) drops
                                // below 4. Analysis is then skipped entirely if all peaks are less
                                // than 10 positions apart, and otherwise it runs with the default
                                // window of 10.
                                if (peakCount != 0) {
                                    val ceil = Math.ceil(30.0 / peakCount)
                                    if (ceil < 4.0) {
                                        if (maxPeakGap < 10) {
                                            skipStabilityCheck = true
                                        }
                                    } else {
                                        if (!(ceil > 10.0)) {
                                            windowSize = ceil
                                        }
                                        if (windowSize < 4.0) {
                                            windowSize = 4.0
                                        }
                                    }
                                }

                                if (!skipStabilityCheck) {
                                    // Look for 10 consecutive averages within 15% of a baseline with little drift
                                    val span = windowSize.toInt()
                                    var baseline = 0.0
                                    var previousAverage = 0.0
                                    var cumulativeChange = 0.0
                                    var sum = 0.0
                                    var start = 0
                                    var count = 0
                                    var stableAverage = 0.0
                                    // Averages slide one sample at a time. A window is used only
                                    // while start + span is below 30, so a span of 10 yields 20
                                    // averages, taken from starts 0 through 19.
                                    while (true) {
                                        val end = start + span
                                        if (end >= recent.size) {
                                            break
                                        }
                                        var total = 0.0
                                        for (i in start until end) {
                                            total = recent[i] + total
                                        }
                                        val average = total / span
                                        // A zero baseline means the run is starting over. The
                                        // current average becomes the new baseline and counts as
                                        // the first member of the run.
                                        if (baseline == 0.0) {
                                            start++
                                            cumulativeChange = 0.0
                                            baseline = average
                                            previousAverage = baseline
                                            sum = previousAverage
                                            count = 1
                                            continue
                                        }
                                        if (previousAverage != 0.0) {
                                            // The relative change from the previous average is
                                            // added up across the run. Small ups and downs can
                                            // cancel out, while a steady drift accumulates.
                                            cumulativeChange = (average - previousAverage) / previousAverage + cumulativeChange
                                        }
                                        val reset: Boolean
                                        // An average within 15% of the baseline joins the run. For
                                        // example, with a baseline of 100, averages from 85 to 115
                                        // are accepted.
                                        if (Math.abs((average - baseline) / baseline) <= 0.15) {
                                            sum += average
                                            if (++count < 10) {
                                                reset = false
                                            } else {
                                                // After 10 accepted averages, the run counts as
                                                // stable only if the summed drift is within about
                                                // 5%. The reported value is then the mean of those
                                                // 10 averages. Otherwise the run is discarded and
                                                // the next average starts a new one.
                                                if (Math.abs(cumulativeChange) <= 0.049999999999999996) {
                                                    stableAverage = sum / count
                                                    break
                                                }
                                                reset = true
                                            }
                                        } else {
                                            reset = true
                                        }
                                        if (reset) {
                                            baseline = 0.0
                                            cumulativeChange = 0.0
                                            sum = 0.0
                                            count = 0
                                        }
                                        start++
                                        previousAverage = average
                                    }
                                    // A result is published only when an average above zero was
                                    // found and sampleWindow.mediaUtils is set. Only then is
                                    // stableDetected set, which stops further analysis.
                                    if (stableAverage > 0.0 && sampleWindow.mediaUtils != null) {
                                        sampleWindow.stableDetected = true
                                        TrafficUtils.stableThroughput = stableAverage
                                    }
                                }
                            }
                        }
                    }
                }
                // Measurement repeats every 50 ms while the test is running and the handler's
                // looper thread is alive.
                if (test.running) {
                    val handler: Handler = test.handler
                    if (handler.looper.thread.isAlive) {
                        handler.postDelayed(this, 50L)
                    }
                }
            }

            27 -> {
                val monitor = target as Cache
                val configManager = monitor.detector as CacheConfig
                // Without the network-state permission no ConnectivityManager is used, and a
                // missing manager is logged. Both that case and "no active network" become the
                // state (-1, -1).
                val manager = if ((configManager.permissionChecker as StorageAdapter).hasNetworkStatePermission()) {
                    configManager.connectivityManager as ConnectivityManager?
                } else {
                    null
                }
                val activeNetworkInfo: NetworkInfo? = if (manager != null) {
                    manager.activeNetworkInfo
                } else {
                    Logger.log(
                        "NetworkDetector",
                        "getNetworkInfo: Manifest.permission.ACCESS_NETWORK_STATE NOT GRANTED"
                    )
                    null
                }
                var knownLink = if (activeNetworkInfo == null) {
                    NetworkState(-1, -1)
                } else {
                    NetworkState(activeNetworkInfo.type, activeNetworkInfo.subtype)
                }
                val listener = monitor.listener as NetworkListener?
                if (listener != null) {
                    Logger.log(
                        "OnNetworkChangedListene",
                        "onNetworkDetected() called with: networkType = [$knownLink]"
                    )
                    // The starting state is always reported once as NETWORK_DETECTED, and only
                    // when a listener is set. Later reports come from the polling loop.
                    listener.onEvent("NETWORK_DETECTED", knownLink)
                }

                // The network is polled about every 300 ms until the thread is interrupted. The
                // permission and manager are looked up again on every pass, so a permission
                // granted later takes effect without a restart.
                while (!Thread.currentThread().isInterrupted) {
                    val currentConfig = monitor.detector as CacheConfig
                    val currentManager =
                        if ((currentConfig.permissionChecker as StorageAdapter).hasNetworkStatePermission()) {
                            currentConfig.connectivityManager as ConnectivityManager?
                        } else {
                            null
                        }
                    val currentNetworkInfo: NetworkInfo? = if (currentManager != null) {
                        currentManager.activeNetworkInfo
                    } else {
                        Logger.log(
                            "NetworkDetector",
                            "getNetworkInfo: Manifest.permission.ACCESS_NETWORK_STATE NOT GRANTED"
                        )
                        null
                    }
                    val currentInfo = if (currentNetworkInfo == null) {
                        NetworkState(-1, -1)
                    } else {
                        NetworkState(currentNetworkInfo.type, currentNetworkInfo.subtype)
                    }

                    // A change in either type or subtype triggers onNetworkChanged, and the new
                    // state becomes the one compared against next. Repeated identical readings
                    // produce no calls.
                    if (knownLink.type != currentInfo.type || knownLink.subtype != currentInfo.subtype) {
                        (monitor.listener as NetworkListener?)?.onNetworkChanged(currentInfo)
                        knownLink = currentInfo
                    }
                    SpeedTestUtils.sleep(300L)
                }
            }

            28 -> {
                monitorTraffic()
            }

            else -> {
                Logger.log("DownloadTest", "[DOWNLOAD] ****** STARTED")
                // One parameter array, carrying this thread's name, is reused for every event this
                // thread sends.
                val rawParams = EventParam(
                    "THREAD_NAME",
                    Thread.currentThread().name
                )
                val testParams: kotlin.Array<EventParam> = kotlin.arrayOf(rawParams)

                var urlStream: BufferedInputStream? = null
                var connection: HttpURLConnection? = null
                val httpConnection = target as DownloadTest
                try {
                    // Each download thread registers itself so it can be tracked while running. It
                    // then waits on the shared barrier so that all threads start together.
                    httpConnection.threadTracker.register(Thread.currentThread())
                    httpConnection.barrier.await()
                    httpConnection.notifyEvent("THREAD_STARTED", *testParams)
                    val httpURLConnection = httpConnection.connectionFactory.openConnection()
                    connection = httpURLConnection
                    val speedTest: SpeedTestBase = httpConnection
                    // getAndSet makes sure that only the first thread past the barrier records the
                    // shared start time. The others leave it unchanged.
                    if (!speedTest.started.getAndSet(true)) {
                        speedTest.startTime = SystemClock.elapsedRealtime()
                    }
                    httpURLConnection.connect()
                    val bArr = ByteArray(8192)

                    val fileUrl =
                        URL((httpConnection.connectionFactory.serverInfo as ServerInfo).url)
                    // The bytes that are counted come from a separate stream opened on the server
                    // URL, read through an 8 KiB buffer.
                    urlStream = BufferedInputStream(FirebasePerfUrlConnection.openStream(fileUrl))

                    // Skip first downloaded piece.
                    urlStream.read(bArr)

                    while (!Thread.currentThread().isInterrupted) {
                        val bytesRead = urlStream.read(bArr)
                        // Reading ends at end of stream, when the test is stopped, or when the
                        // thread is interrupted.
                        if (bytesRead == -1 || httpConnection.stopped) {
                            break
                        }
                        // On timeout, measurement is cancelled and stopped, and finishTask is
                        // scheduled to run at once. If the timer has already been cancelled,
                        // schedule throws IllegalStateException, which is only logged.
                        if (httpConnection.isTimedOut(2)) {
                            speedTest.cancelMeasurement()
                            speedTest.stopMeasurement()
                            try {
                                speedTest.timer.schedule(speedTest.finishTask, 0L)
                            } catch (e: IllegalStateException) {
                                Logger.logException("BaseSpeedTest", e)
                            }
                            break
                        }
                        DownloadTest.addBytes(
                            httpConnection,
                            bytesRead
                        )
                        // After each chunk is added to the shared byte count, the threshold is
                        // checked. The first thread to reach it sets the shared flag and announces
                        // DOWNLOAD_THRESHOLD_REACHED.
                        if (httpConnection.isThresholdReached(2)) {
                            Logger.log(
                                "DownloadTest",
                                "> download threshold reached: " + httpConnection.transferredBytes
                            )
                            httpConnection.thresholdReached.set(true)
                            httpConnection.notifyEvent(
                                "DOWNLOAD_THRESHOLD_REACHED",
                                *testParams
                            )
                            break
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError("DownloadTest", "Problem in DownloadTest.getTestRunnable(): ", e)
                    httpConnection.errorListener.onError(
                        e,
                        SystemClock.elapsedRealtime() - httpConnection.testStartTime
                    )
                } finally {
                    // Cleanup runs on every exit path, in this order: the thread is unregistered,
                    // the stream is closed quietly, the connection is disconnected, and
                    // onThreadFinished is called.
                    httpConnection.threadTracker.unregister(Thread.currentThread())
                    SpeedTestUtils.closeQuietly(urlStream)
                    connection?.disconnect()
                    httpConnection.onThreadFinished()
                }
                Logger.log("DownloadTest", "[DOWNLOAD] ****** FINISHED")
                httpConnection.notifyEvent(
                    "THREAD_FINISHED",
                    *testParams
                )
                // The flag is shared by all threads. Every thread that finishes after the
                // threshold has been reached calls complete(2), not only the thread that reached
                // it.
                if (httpConnection.thresholdReached.get()) {
                    httpConnection.complete(2)
                }
            }
        }

    }

    /**
     * Samples upload and download traffic about every 30 ms until the thread is interrupted. Each
     * sample is stored as bytes transferred since the first reading, together with the uptime in
     * milliseconds since the speed test's start.
     */
    private fun monitorTraffic() {
        // The baseline is read once, so every later record is cumulative rather than a
        // per-interval delta.
        val initialSample = ((target as ConsentSnapshot).statsReader as TrafficStatsReader).read()
        while (!Thread.currentThread().isInterrupted) {
            val currentSample = ((target as ConsentSnapshot).statsReader as TrafficStatsReader).read()
            val downDiff = currentSample.downloadBytes - initialSample.downloadBytes
            val upDiff = currentSample.uploadBytes - initialSample.uploadBytes
            val trafficSample = TrafficSample(downDiff, upDiff)
            Logger.log(
                "ContinuousTrafficStatsDetector",
                String.format(
                    Locale.US,
                    "[DOWNLOAD] %.02f MB - [UPLOAD] %.02f MB",
                    downDiff.toDouble() / (1024 * 1024),
                    upDiff.toDouble() / (1024 * 1024)
                )
            )
            val speedTestState =
                ((target as ConsentSnapshot).speedTestHolder as SpeedTestHolder).state as SpeedTestState
            val elapsed = SystemClock.uptimeMillis() - speedTestState.startUptime
            // The list is appended to while holding its own monitor. Any reader must lock on the
            // same list to see a consistent set of records.
            synchronized(speedTestState.trafficRecords) {
                speedTestState.trafficRecords.add(
                    TrafficRecord().apply {
                        sample = trafficSample
                        timestamp = elapsed
                    }
                )
            }
            SpeedTestUtils.sleep(30L)
        }
    }
}
