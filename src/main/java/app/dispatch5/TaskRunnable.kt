/*
 * Runs one of many unrelated deferred jobs from a single Runnable, choosing the job by kind and
 * casting the stored dr object to the type that branch needs. The jobs include showing a message
 * window over an activity, several channel and stream lifecycle steps, flushing and closing a
 * sink, polling view visibility, expiring cache entries, counting measured views, and refreshing
 * database invalidation. Each branch reads and writes only the state reachable from dr, so the
 * pair given to the constructor must match. A mismatched pair fails at that branch's cast. The
 * default branch is the only caller of queryInvalidatedTables, and it wraps that call in a write
 * transaction.
 */
package app.dispatch5

import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.WindowManager

import bindings.SwipeableBinding

import bytestring.ConfigSuccess

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.iab.omid.library.tappx.Omid
import com.tappx.image.C3_2
import com.tappx.image.f6_2
import com.tappx.image.p5_2
import com.tappx.image.q_2
import com.tappx.image.t8_2
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback

import app.diag.HolderAdapter

import dispatch.DataReasonCodes

import invalidation.InvalidationTracker
import invalidation.ObserverWrapper

import measure.ViewMeasureCounter

import io.grpc.ConnectivityState
import io.grpc.Status

import rpcchannel.ChannelTask
import rpcchannel.GrowingValue
import rpcchannel.IdleExitTask
import rpcchannel.IdleTimerTask
import rpcchannel.InternalSubchannel
import rpcchannel.ManagedChannel
import rpcchannel.PendingCall
import rpcchannel.PendingCallHolder
import rpcchannel.ReadyTask
import rpcchannel.RetryStream
import rpcchannel.SerializingTask
import rpcchannel.StreamState
import rpcchannel.SubchannelShutdownTask
import rpcchannel.SubstreamTask
import rpcchannel.TerminationTask

import rpctransport.AsyncSink
import rpctransport.HttpStreamState
import rpctransport.HttpTransport

import session.SessionInfo

import sqlite.SimpleQuery

import tracing.Tracing

import ui.DisplayWindow
import ui.FrameOutput
import ui.LayoutFrameOutput
import ui.Logging

import view.ViewAnimatorListener

import java.io.IOException
import java.util.logging.Level

/**
 * Any kind not matched below, including negative values and values above 28, falls to the else
 * branch, which treats dr as an InvalidationTracker.
 */
class TaskRunnable(@JvmField val dr: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Collects column 0 of every log row flagged invalidated = 1. When at least one row is found,
     * it runs the tracker's cleanupStatement once; that statement must be set, or this throws. For
     * example, rows with ids 3 and 5 give {3, 5} plus one cleanup run, while no rows give an empty
     * set and no write.
     */
    fun queryInvalidatedTables(): Set<Int> {
        val tracker = (dr as InvalidationTracker)

        val invalidatedIds = buildSet {
            // The cursor is closed by use even if reading a row throws.
            tracker.database.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // Cleanup is skipped for an empty result, so a quiet log costs only the one query.
        if (invalidatedIds.isNotEmpty()) {
            if (tracker.cleanupStatement == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = tracker.cleanupStatement ?: throw IllegalArgumentException("Required value was null.")
            statement.execute()
        }
        return invalidatedIds
    }

    override fun run() {

        when (kind) {

            // Shows the referenced binding as a window over the activity, unless a message is
            // already on screen.
            0 -> {
                val reference = (dr as CleanerReference)

                val windowManager = reference.display.windowManager
                val shownBinding = windowManager.shownBinding
                // A recorded binding only blocks a new one while its root view is still shown, so
                // a stale binding whose view is gone does not.
                val alreadyActive = if (shownBinding == null) false else shownBinding.m().isShown
                val binding = reference.bindingWrapper

                if (alreadyActive) {
                    Logging.warn("Fiam already active. Cannot show new Fiam.")
                }
                else {
                    val activity = reference.activity
                    // The window is added only while the activity is neither finishing nor
                    // destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val config = binding.i()

                        // Width, height, flags and gravity all come from the binding's config; the
                        // other constants are fixed for every message.
                        val params = WindowManager.LayoutParams(config.windowWidth, config.windowHeight, 1003, config.windowFlags, -3)
                        val insets = DisplayWindow.getInsets(activity)

                        // Top-aligned messages start below the top inset
                        if ((config.windowGravity and 0x30) == 48) {
                            params.y = insets.top
                        }

                        params.dimAmount = 0.3f

                        params.gravity = config.windowGravity
                        params.windowAnimations = 0
                        val systemWindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        // The binding's root view is what gets added, and it is the view whose
                        // isShown is checked on the next run.
                        systemWindowManager.addView(binding.m(), params)
                        val insetRect = DisplayWindow.getInsets(activity)
                        Logging.debugInts(
                            "Inset (top, bottom)",
                            insetRect.top,
                            insetRect.bottom
                        )
                        Logging.debugInts(
                            "Inset (left, right)",
                            insetRect.left,
                            insetRect.right
                        )
                        if (binding is SwipeableBinding) {
                            val adapter = HolderAdapter(binding)
                            // A windowWidth of -1 gets the plain FrameOutput. Any other width gets
                            // LayoutFrameOutput, which also receives the params and window
                            // manager.
                            val touchListener: FrameOutput = if (config.windowWidth == -1) {
                                FrameOutput(binding.j(), adapter)
                            } else {
                                LayoutFrameOutput(binding.j(), adapter, params, systemWindowManager, binding)
                            }
                            binding.j().setOnTouchListener(touchListener)
                        }

                        // The binding is recorded only after addView succeeds, which is what makes
                        // the next run see alreadyActive.
                        windowManager.shownBinding = binding
                    }
                    else {
                        Logging.warn("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                    }
                }
                if (binding.i().animate) {
                    val display = reference.display
                    val view = binding.m()

                    // Start hidden, one measured height above, then animate into place
                    view.alpha = 0.0f
                    view.measure(-2, -2)
                    // For example, a measured height of 120 px gives a target translationY of -120
                    // over 1 ms. After that, ViewAnimatorListener takes over the view.
                    val point = Point(0, view.measuredHeight * -1)
                    view.animate().translationX(point.x.toFloat()).translationY(point.y.toFloat()).setDuration(1L)
                        .setListener(ViewAnimatorListener(2, view, display.application))
                }
            }

            // Requests from the source inside a tracing scope. Any Throwable, including one from
            // Tracing.begin, is reported through the stream state, which must be an
            // HttpStreamState.
            1 -> {
                val state = (dr as StreamState)
                try {
                    Tracing.begin()
                    Tracing.task.use {
                        state.source.request()
                    }
                }
                catch (e: Throwable) {
                    (state as HttpStreamState).reportFailure(e)
                }
            }

            2 -> {
                (dr as PendingCallHolder).call.runPending()
            }

            3 -> {
                (dr as ReadyTask).listener.onReady()
            }

            // Both old-transport fields are cleared before close runs, so the subchannel no longer
            // holds the transport being closed. The local copy keeps it available for the close
            // call.
            4 -> {
                val subchannel = ((dr as ChannelTask).target as InternalSubchannel)
                val transport = subchannel.oldTransport
                subchannel.oldTransportHolder = null
                subchannel.oldTransport = null

                transport.close(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }

            5 -> {
                ((dr as DataReasonCodes).owner as ManagedChannel).exitIdleMode()
            }

            // Enters idle only when a balancer exists. It releases the balancer, reprocesses the
            // delayed transport with null, logs, and sets the state to IDLE.
            6 -> {
                val channel = (dr as ManagedChannel)

                if (channel.balancer != null) {
                    channel.releaseBalancer(true)
                    // These two entries are checked against the in-use tracker only after the
                    // state has changed. If either is still in use, the channel leaves idle at
                    // once and run returns.
                    val inUseCandidates = arrayOfNulls<Any>(2)

                    val delayedTransport = channel.delayedTransport
                    delayedTransport.reprocess(null)
                    channel.channelLogger.log(2, "Entering IDLE state")

                    channel.stateManager.setState(ConnectivityState.IDLE)
                    inUseCandidates[0] = channel.pendingCallsMarker
                    inUseCandidates[1] = delayedTransport
                    val inUseTracker = channel.inUseTracker

                    // Leave idle again right away if anything is still in use
                    for (candidate in inUseCandidates) {
                        if ((inUseTracker.inUseObjects as Set<*>).contains(candidate)) {
                            channel.exitIdleMode()
                            return
                        }
                    }
                }
            }

            // Must be called on the channel's sync context, which checkInContext enforces. The
            // idle timer restarts only while it is enabled.
            7 -> {
                val channel = (dr as IdleTimerTask).channel
                channel.syncContext.checkInContext()
                if (channel.idleTimerEnabled) {
                    channel.idleTimer.restart()
                }
            }

            8 -> {
                (dr as IdleExitTask).channel.exitIdleMode()
            }

            // Removes a finished pending call. When the set becomes empty, it marks the
            // pending-calls marker as not in use and drops the set. If shutdown was also
            // requested, it then records the shutdown status.
            9 -> {
                val call = (dr as PendingCall)
                val pendingCalls = call.parent.channel.pendingCalls
                if (pendingCalls != null) {
                    pendingCalls.remove(call)

                    if (call.parent.channel.pendingCalls.isEmpty()) {
                        val channel = call.parent.channel
                        channel.inUseTracker.updateObjectInUse(channel.pendingCallsMarker, false)
                        val sameChannel = call.parent.channel
                        sameChannel.pendingCalls = null

                        if (sameChannel.shutdownRequested.get()) {
                            val cache = call.parent.channel.cache
                            val status = ManagedChannel.SHUTDOWN_STATUS
                            // The shutdown status is stored at most once; any later arrival
                            // returns while holding the lock and leaves the status unchanged.
                            // Whether the entries are empty is read under the same lock, but the
                            // transport shutdown runs after the lock is released.
                            val empty = synchronized(cache.lock) {
                                if (cache.shutdownStatus != null) {
                                    return
                                }
                                cache.shutdownStatus = status
                                (cache.entries as HashSet<*>).isEmpty()
                            }
                            // For example, if the last pending call is removed after shutdown was
                            // requested and the cache holds no entries, the delayed transport is
                            // shut down with SHUTDOWN_STATUS.
                            if (empty) {
                                (cache.channel as ManagedChannel).delayedTransport.shutdown(status)
                            }
                        }
                    }
                }
            }

            // Does not shut the subchannel down here. It queues a ChannelTask of kind 18, carrying
            // the shutdown status, on the subchannel's own executor.
            10 -> {
                val subchannel = (dr as SubchannelShutdownTask).subchannel
                val status = ManagedChannel.SUBCHANNEL_SHUTDOWN_STATUS
                val task = ChannelTask(18, subchannel, status)
                subchannel.executor.execute(task)
            }

            11 -> {
                (dr as TerminationTask).listener.onTerminated()
            }

            // Readiness is forwarded only while the stream is open.
            12 -> {
                val stream = (dr as RetryStream)
                if (!stream.closed) {
                    stream.listener.onStreamReady()
                }
            }

            13 -> {
                val task = (dr as SubstreamTask)
                (task.owner.stream as RetryStream).drainSubstream(task.substream)
            }

            14 -> {
                (dr as SerializingTask).drain()
            }

            // Each step has its own try, so a failed write still lets the sink close run, and a
            // failed sink close still lets the socket close run. Every IOException is passed to
            // the transport's onException. For example, a write that throws gives one onException
            // call, and both closes are still attempted.
            15 -> {
                val asyncSink = (dr as AsyncSink)

                try {
                    val sink = asyncSink.sink
                    if (sink != null) {
                        val buffer = asyncSink.buffer
                        val size = buffer.size
                        // An empty buffer skips the write.
                        if (size > 0L) {
                            sink.write(buffer, size)
                        }
                    }
                }
                catch (e: IOException) {
                    (asyncSink.transport as HttpTransport).onException(e)
                }

                val transport = asyncSink.transport
                try {
                    asyncSink.sink?.close()
                } catch (e: IOException) {
                    (transport as HttpTransport).onException(e)
                }

                try {
                    asyncSink.socket?.close()
                } catch (e: IOException) {
                    (transport as HttpTransport).onException(e)
                }
            }

            // Doubles the amount with a compare-and-set from the value captured as previous, for
            // example 1000 to 2000. If another update changed the amount first, the set fails and
            // nothing is logged.
            16 -> {
                val session = (dr as SessionInfo)
                val previous = session.previous
                val increased = Math.max(2L * previous, previous)
                val value = session.owner as GrowingValue

                if (value.amount.compareAndSet(previous, increased)) {
                    GrowingValue.logger.log(
                        Level.WARNING,
                        "Increased {0} to {1}",
                        arrayOf<Any?>(value.name, increased)
                    )
                }
            }

            // Starts the reader task, then lifts the stream limit under the transport lock so that
            // streams queued under the old limit start now.
            17 -> {
                val transport = (dr as HttpTransport)

                transport.executor.execute(transport.readerTask)
                synchronized(transport.lock) {
                    transport.streamLimit = Int.MAX_VALUE
                    transport.startPendingStreams()
                }
            }

            18 -> {
                val request = (dr as com.bumptech.glide.f_2)
                request.d.g(request)
            }

            // Treats the view as invisible when it is not shown or has zero width or height;
            // otherwise the result of getGlobalVisibleRect decides. Visible calls c and invisible
            // calls b, and neither is called when no listener is set.
            19 -> {
                val nativeAd = (dr as com.criteo.publisher.advancednative.p_2)

                val trackedView = nativeAd.b.get() as View?

                if (trackedView != null) {
                    val checker = nativeAd.c
                    val visible = if (!trackedView.isShown || trackedView.width == 0 || trackedView.height == 0) {
                        false
                    }
                    else {
                        trackedView.getGlobalVisibleRect(checker.rect as Rect)
                    }
                    val listener = nativeAd.f
                    if (visible) {
                        if (listener != null) {
                            listener.c()
                        }
                    }
                    else {
                        if (listener != null) {
                            listener.b()
                        }
                    }
                }
                // Keep polling while the view is still attached
                val currentView = nativeAd.b.get() as View?
                if (currentView != null && currentView.viewTreeObserver.isAlive) {
                    // Re-posts this same runnable, so checks repeat every 200 ms until the view is
                    // gone or its tree observer is no longer alive.
                    nativeAd.d.b.postDelayed(this, 200L)
                }
            }

            // Rebuilds the media view's API from scratch. It removes the children, clears the
            // component API, creates a new API through the dynamic loader, and attaches it before
            // initializing it with the original constructor params.
            20 -> {
                val mediaView = (dr as MediaView)

                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                    .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }

            // Removes every entry whose b is below the threshold. For example, with a threshold of
            // 500, an entry with b 400 is dropped and one with 600 stays.
            21 -> {
                val cacheOwner = (dr as com.tappx.a.e_2)

                val keysToRemove = HashSet<String>()
                val threshold = com.tappx.a.e_2.a(cacheOwner).b()

                // Drop every entry older than the threshold
                synchronized(com.tappx.a.e_2.b(cacheOwner)) {
                    for (entry in com.tappx.a.e_2.b(cacheOwner).entries) {
                        if ((entry.value as com.tappx.a.V_2).b < threshold) {
                            keysToRemove.add(entry.key as String)
                        }
                    }

                    // Keys are removed in a second pass so the map is not changed while its
                    // entries are being iterated.
                    for (key in keysToRemove) {
                        com.tappx.a.e_2.b(cacheOwner).remove(key)
                    }
                }

                // Callbacks are removed only once no entries remain.
                if (com.tappx.a.e_2.b(cacheOwner).isEmpty()) {
                    com.tappx.a.e_2.d(cacheOwner).removeCallbacks(com.tappx.a.e_2.c(cacheOwner))
                }
            }

            22 -> {
                f6_2.a(dr as f6_2).setCloseEnabled(true)
            }

            23 -> {
                val engine = (dr as com.tappx.a.j_2)

                // e runs only when both c and d return true for the engine.
                if (com.tappx.a.j_2.c(engine) && com.tappx.a.j_2.d(engine)) {
                    com.tappx.a.j_2.e(engine)
                }
            }

            // Counts down remaining for each view that already has a size. A view with both height
            // and width at 0 or below is instead re-checked through a pre-draw listener that holds
            // this runnable.
            24 -> {
                val counter = (dr as ViewMeasureCounter)

                val views = counter.views as Array<View>

                for (view in views) {
                    // A view with only one zero dimension counts as measured, because both
                    // dimensions must be 0 or below to wait.
                    if (view.height <= 0 && view.width <= 0) {
                        // Not measured yet: wait for the next pre-draw pass
                        view.viewTreeObserver.addOnPreDrawListener(C3_2(this, view))
                    }
                    else if (--counter.remaining == 0) {
                        val onComplete = counter.onComplete as Runnable?
                        if (onComplete != null) {
                            onComplete.run()
                            // Clearing onComplete after it runs keeps later decrements to zero
                            // from running it again. For example, with 3 views all sized and
                            // remaining at 3, the third view brings remaining to 0 and runs it
                            // once.
                            counter.onComplete = null
                        }
                    }
                }
            }

            25 -> {
                Omid.activate(p5_2.a(dr as p5_2))
            }

            26 -> {
                q_2.a(dr as q_2)
            }

            27 -> {
                val tracker = (dr as t8_2)
                t8_2.a(tracker)
                t8_2.b(tracker)
            }

            28 -> {
                // Always reports an UNSPECIFIED load failure to the callback.
                val callback = ((dr as ConfigSuccess).callback as InstreamAdUrlCallback)
                callback.onInstreamAdLoadFailed(TappxAdError.UNSPECIFIED)
            }

            else -> {
                // Holds the database read lock for the whole refresh, and the finally block
                // releases it on every path, including the early return.
                val tracker = (dr as InvalidationTracker)

                val lock = tracker.database.readWriteLock.readLock()
                lock.lock()
                val invalidated: Set<Int> = try {
                    // pendingRefresh is flipped from true to false, so among concurrent runs only
                    // one performs the refresh. Nothing is done while a transaction is already
                    // open on the writable database.
                    if (tracker.canRefresh() && tracker.pendingRefresh.compareAndSet(true, false)
                        && !tracker.database.getOpenHelper().getWritableDatabase().inTransaction()
                    ) {
                        val writableDatabase = tracker.database.getOpenHelper().getWritableDatabase()

                        writableDatabase.beginTransaction()
                        try {
                            // Reading and cleanup share one transaction, so the flagged rows and
                            // their cleanup commit together.
                            val tables = queryInvalidatedTables()
                            writableDatabase.setTransactionSuccessful()
                            tables
                        } finally {
                            writableDatabase.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (invalidated.isEmpty()) {
                    return
                }
                // Every observer receives the same set under the observer map's lock. For example,
                // {3, 5} reaches each ObserverWrapper.notifyTables unchanged.
                synchronized(tracker.observerMap) {
                    for (entry in tracker.observerMap) {
                        ((entry as Map.Entry<*, *>).value as ObserverWrapper).notifyTables(invalidated)
                    }
                }
            }
        }
    }
}
