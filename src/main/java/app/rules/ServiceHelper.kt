/*
 * One class plays several unrelated roles, picked by the constructor that built it and recorded in
 * kind. Each constructor fills the untyped target and delegate slots with the objects that its
 * role's methods later cast back. The roles here are a media service's foreground notification, a
 * codec adapter factory, and a transport listener that forwards events to the transport manager's
 * serial executor. The others are a lazily started stream source, a set of tracked Glide requests,
 * audio focus handling and receiver registration. The flag active is shared state whose meaning
 * depends on the role, so callers must use only methods that match the constructor that built the
 * instance.
 */
package app.rules

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.media.session.PlaybackStateCompat

import adapter.AsyncCodecAdapter
import base.Checks
import base.Provider
import chunks.ChunkBuffer
import codec.AsyncBufferQueue
import codec.BufferQueue
import codec.CodecAdapterFactory
import codec.CodecConfig
import codec.ThreadSupplier
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver
import androidx.core.content.ContextCompat
import coroutines.Builders
import kotlinx.coroutines.MainCoroutineDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import datasource.Source
import focus.FocusLossReason
import foreground.ForegroundStarter
import formats.FormatChecks
import holders.ValueHolder
import media.TrackInfo
import mediautil.DeviceInfo
import mediautil.Tracing
import notification.ForegroundFallback
import notification.NotificationBuilder
import player.FocusLostTask
import player.PlayerController
import player.PlayerDispatchers
import queueing.SyncBufferQueue
import reader.ChunkReader
import com.bumptech.glide.request.Request
import rpc.CallStatus
import rpc.SerialExecutor
import servicecontrol.ForegroundStopper
import tasks.TransportUseTask
import transport.ListenerTask
import transport.ManagedTransport
import transport.StreamProducer
import transport.TrackedTransport
import transport.TransportListener
import transport.TransportManager
import transport.TransportRunnable

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Implements three interfaces, but each override works only on instances whose constructor stored
 * the objects that the override casts target and delegate to.
 */
class ServiceHelper : CodecAdapterFactory, TransportListener, StreamProducer {
    /**
     * Notification role: target is the Service and delegate builds notifications. The flag active
     * tracks whether the service has been moved to the foreground, and it starts false.
     */
    constructor(service: Service, notificationBuilder: NotificationBuilder?) {
        kind = 12
        target = service
        delegate = notificationBuilder
        FirebaseCrashlytics.getInstance().log("Creating notification helper")
    }

    /**
     * Codec factory role: two ThreadSupplier instances that differ only in their second argument
     * give the callback thread (target) and the queueing thread (delegate). Setting active true
     * lets createAdapter take the synchronous queue path when the device and format also qualify.
     */
    constructor(index: Int) {
        this.kind = 3
        this.target = ThreadSupplier(index, 0)
        this.delegate = ThreadSupplier(index, 1)
        this.active = true
    }

    /**
     * Sets only kind; target and delegate stay null and active stays false.
     */
    constructor(tag: Byte, i: Int) { kind = i }

    /**
     * The transport listener and stream roles store delegate and target as given. Here active
     * starts false, which for the listener means shutdown has not been seen and for next() means
     * the start runnable has not run.
     */
    constructor(i: Int, delegate: Any?, target: Any?) {
        this.kind = i
        this.delegate = delegate
        this.active = false
        this.target = target
    }

    /**
     * Keeps the application context rather than the given one, so the stored reference is not
     * bound to a shorter-lived component; a null context throws at the !! before anything is
     * stored.
     */
    constructor(context: Context?, handler: Handler?, listener: ReceiverListener?) {
        this.kind = 0
        this.target = context!!.applicationContext
        this.delegate = HelperReceiver(this, handler, listener, 0)
    }

    constructor(context: Context?, handler: Handler?, listener: AudioCapabilitiesReceiver.Listener?) {
        this.kind = 8
        this.target = context!!.applicationContext
        this.delegate = HelperReceiver(this, handler, listener, 1)
    }

    /**
     * Request-tracking role: target is a set backed by a WeakHashMap, so requests no longer
     * referenced elsewhere drop out. The delegate is a strong list that holds requests back while
     * paused (active true).
     */
    constructor() {
        this.kind = 2
        this.target = Collections.newSetFromMap<Any>(WeakHashMap())
        this.delegate = ArrayList<Any>()
    }

    constructor(first: String?, second: String?, active: Boolean) {
        this.kind = 10
        this.target = first
        this.delegate = second
        this.active = active
    }

    constructor(source: Source?) {
        this.kind = 4
        this.target = source
        this.delegate = ValueHolder(2)
    }

    constructor(target: Any?) {
        this.kind = 7
        this.target = target
    }

    /**
     * Focus role: delegate is the PlayerController read by isActiveState and onFocusLost.
     */
    constructor(controller: PlayerController?) {
        this.kind = 9
        this.delegate = controller
    }

    /**
     * Casts target on every access, so it is valid only on instances built by the Service
     * constructor.
     */
    private val service get() = target as Service

    @JvmField
    var delegate: Any? = null
    @JvmField
    var target: Any? = null
    // Selects which of the behaviours below this instance provides
    @JvmField
    val kind: Int
    /**
     * Role-dependent flag: in foreground, shutdown seen, stream started, paused, or receiver
     * registered, depending on which constructor ran.
     */
    @JvmField
    var active = false

    /**
     * Unregisters the receiver once and then clears active, so a second call does nothing; when
     * active is already false, nothing is unregistered.
     */
    fun stop() {
        when (kind) {
            0 -> {
                if (active) {
                    (target as Context).unregisterReceiver(delegate as HelperReceiver)
                    active = false
                }
            }
            else -> {
                if (active) {
                    (target as Context).unregisterReceiver(delegate as HelperReceiver)
                    active = false
                }
            }
        }
    }

    /**
     * Keeps the future only while active is false. The check and store run under a lock on target,
     * so they cannot interleave with other code that locks the same object.
     */
    fun storeFuture(future: ScheduledFuture<*>?) {
        synchronized(target!!) {
            if (!active) {
                delegate = future
            }
        }
    }

    /**
     * With no recorded reason, this defers to the controller's resumeOnFocusGain. TRANSIENT and
     * TRANSIENT_CAN_DUCK give true and PERMANENT gives false.
     */
    fun isActiveState(): Boolean = when (target as FocusLossReason?) {
        null -> (delegate as PlayerController).resumeOnFocusGain
        FocusLossReason.TRANSIENT, FocusLossReason.TRANSIENT_CAN_DUCK -> true
        FocusLossReason.PERMANENT -> false
    }

    /**
     * Builds the notification first, then asks the system to start the service only while active
     * is false, so repeated calls while in the foreground skip that step; the service is promoted
     * to the foreground afterwards.
     */
    fun startForegroundNotification(compat: PlaybackStateCompat?, info: TrackInfo?){
        val notification = (delegate as NotificationBuilder).build(compat, info)
        FirebaseCrashlytics.getInstance().log("Will call moveToForegroundIfNecessary()   wasInForeground=$active")
        if (!active) {
            ContextCompat.startForegroundService(service, Intent(service, service.javaClass))
            active = true
        }
        // From API 34 a service type is passed. For example, if fine location is granted but
        // FOREGROUND_SERVICE_LOCATION is not, the type is media playback alone.
        if (Build.VERSION.SDK_INT >= 34) {
            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            // Location type is only added when a location permission and the location service permission are held
            val serviceType =
                if (permissions.any { ContextCompat.checkSelfPermission(service, it) == PackageManager.PERMISSION_GRANTED }) {
                    var x = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    if (ContextCompat.checkSelfPermission(
                            service, Manifest.permission.FOREGROUND_SERVICE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED) {
                        x = x or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    }
                    x
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                }
            // If the typed start throws, the fallback starts the foreground with only the
            // notification, and the location permission states are recorded as Crashlytics keys
            // for the crash report.
            try {
                ForegroundStarter.startForeground(service, notification, serviceType)
            } catch (e: Throwable) {
                ForegroundFallback.start(service, notification)

                val permCoarseLocation = ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val permFineLocation = ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

                FirebaseCrashlytics.getInstance().core.setCustomKey("COARSE_LOCATION", permCoarseLocation.toString())
                FirebaseCrashlytics.getInstance().core.setCustomKey("FINE_LOCATION", permFineLocation.toString())

                if (Build.VERSION.SDK_INT >= 34) {
                    val foregroundServiceLocation = ContextCompat.checkSelfPermission(
                        service, Manifest.permission.FOREGROUND_SERVICE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    FirebaseCrashlytics.getInstance().core.setCustomKey("FOREGROUND_SERVICE_LOCATION", foregroundServiceLocation.toString())
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "FOREGROUND_SERVICE_LOCATION",
                        "NOOP"
                    )
                }
            }

        } else {
            // Below API 34 the untyped call is used; its id matches the one updateNotification
            // posts under, so both paths replace the same notification rather than adding a second
            // one.
            service.startForeground(34, notification)
        }

    }

    /** The media service's playing notification: the service runs in the foreground. */
    fun showPlayingNotification(compat: PlaybackStateCompat?, info: TrackInfo?) = startForegroundNotification(compat, info)

    /** The media service's paused notification: it stays, the service leaves the foreground. */
    fun showPausedNotification(compat: PlaybackStateCompat?, info: TrackInfo?) = updateNotification(compat, info)

    /** Removes the notification and stops the media service. */
    fun hideNotification() = destroyNotification()

    /** Whether the media service is in the foreground with its notification. */
    val isPresenting: Boolean
        get() = active

    /**
     * Leaves the foreground and clears active, so the next startForegroundNotification starts the
     * service again; it then reposts the rebuilt notification under the same id so that it stays
     * visible.
     */
    fun updateNotification(compat: PlaybackStateCompat?, info: TrackInfo?) {
        ForegroundStopper.stopForeground(service, 2)
        active = false
        var notification = (delegate as NotificationBuilder).build(compat, info)
        (delegate as NotificationBuilder).notificationManager.notify(34, notification)
    }

    /**
     * A null request counts as released. Both removals run before the OR, so a request held in
     * both collections leaves both; it is cleared only if it was found in one of them, and
     * otherwise false is returned and it is left untouched.
     */
    fun releaseRequest(request: Request?): Boolean {
        if (request == null) return true

        val firstRequestRemoved: Boolean = (target as MutableSet<Request>).remove(request)
        val secondRequestRemoved: Boolean = (delegate as MutableList<Request>).remove(request)
        val requestFoundAndRemoved = firstRequestRemoved || secondRequestRemoved

        if (requestFoundAndRemoved) {
            request.clear()
        }
        return requestFoundAndRemoved
    }

    /**
     * Creates the codec by name and wraps it. On failure it releases the adapter if one was built,
     * or else the bare codec, and then rethrows the exception.
     */
    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val name = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        return try {
            Tracing.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            var flags = 0
            val bufferQueue: BufferQueue
            // The synchronous queue is chosen only when this instance was built with active true,
            // the SDK is 34 or newer, and the format supports it; that path also sets the flags
            // passed to initialize. Otherwise queueing runs on the thread supplied by delegate.
            if (active && (if (DeviceInfo.sdkInt < 34) false else FormatChecks.supportsSyncQueueing(config.format.m))) {
                bufferQueue = SyncBufferQueue(codec, 15)
                flags = 4
            } else {
                bufferQueue = AsyncBufferQueue(codec, (delegate as Provider<*>).get() as HandlerThread)
            }
            val callbackThread = (target as Provider<*>).get()
            adapter = AsyncCodecAdapter(codec, callbackThread as HandlerThread, bufferQueue)
            Tracing.endSection()
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto, flags)
            adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }

    }


    /**
     * Logs the event and hands it to the manager's serial executor instead of acting on the
     * caller's thread, which keeps transport events in order.
     */
    override fun transportReady() {
        val transport = delegate as TransportManager
        transport.logger.log(2, "READY")
        val executor = transport.executor
        val task = ListenerTask(this, 0)
        executor.execute(task)
    }

    /**
     * Queues the use-state change for the tracked transport on the same serial executor, so it is
     * ordered with the ready and shutdown tasks.
     */
    override fun transportInUse(z: Boolean) {
        val transport = delegate as TransportManager
        val executor = transport.executor
        val newRunnable = TransportUseTask(transport, z, target as TrackedTransport, 2)
        executor.execute(newRunnable)
    }

    /**
     * Sets active before queueing; transportTerminated checks this flag to enforce that shutdown
     * came first.
     */
    override fun transportShutdown(status: CallStatus) {
        val transport = delegate as TransportManager
        transport.logger.logFormatted(2, "{0} SHUTDOWN with {1}", (target as ManagedTransport).getLogId(), TransportManager.statusText(status))
        active = true
        val executor = transport.executor
        val runnable = TransportRunnable(19, this, status)
        executor.execute(runnable)
    }

    /**
     * On the first call it runs the runnable in target once; each call then polls the next stream
     * from the reader's pending deque and returns null when the deque is empty.
     */
    override fun next(): InputStream? {
        if (!active) {
            (target as Runnable).run()
            active = true
        }
        return (((delegate as ChunkReader).buffer as ChunkBuffer).pending as ArrayDeque<*>).poll() as InputStream?
    }

    /**
     * Stops the foreground and then the service itself, and clears active so that a later start
     * goes through startForegroundService again.
     */
    fun destroyNotification() {
        FirebaseCrashlytics.getInstance().log("Will call destroyNotification()")
        ForegroundStopper.stopForeground(service, 1)
        service.stopSelf()
        active = false
    }

    /**
     * Passes the reason, the controller and this helper to a FocusLostTask launched on the main
     * dispatcher, so the reaction runs on the main thread whichever thread reported the loss.
     */
    fun onFocusLost(reason: FocusLossReason?) {
        FirebaseCrashlytics.getInstance().log("onFocusLost $reason    before check")
        val dispatcher: MainCoroutineDispatcher = PlayerDispatchers.main
        val controller = delegate as PlayerController
        Builders.launch(
            controller,
            dispatcher,
            null,
            FocusLostTask(reason, controller, this, null),
            2
        )

    }

    /**
     * Throws unless transportShutdown has already set active. It then drops the transport from the
     * registry by the id in its log id, and queues a not-in-use update followed by a listener
     * task, which the serial executor runs in that order.
     */
    override fun transportTerminated() {
        Checks.checkState("transportShutdown() must be called before transportTerminated().", active)
        val transport: TransportManager = delegate as TransportManager
        transport.logger.logFormatted(2, "{0} Terminated", (target as ManagedTransport).getLogId())
        transport.registry.transports.remove(java.lang.Long.valueOf((target as ManagedTransport).getLogId().id))
        val executor: SerialExecutor = transport.executor
        val runnable =
            TransportUseTask(transport, false, target as TrackedTransport, 2)
        executor.execute(runnable)
        val executor2 = transport.executor
        val runnable2 = ListenerTask(this, 1)
        executor2.execute(runnable2)
    }

    /**
     * Only the request-tracking role reports its set size and its paused flag; the size counts
     * only requests still held in the weak set.
     */
    override fun toString() = when(kind) {
        2 -> super.toString() + "{numRequests=" + (target as Set<*>).size + ", isPaused=" + active + "}"
        else -> super.toString()
    }

    /**
     * Iterates over a copy, so clearing or beginning requests cannot disturb the loop. Each
     * unfinished request is cleared, then begun again if not paused, or else queued in the pending
     * list for later.
     */
    fun restartRequests() {
        for (request in (target as Set<Request>).toList()) {
            if (!(request.isComplete() || request.isCleared())) {
                request.clear()
                if (!active) {
                    request.begin()
                } else {
                    (delegate as MutableList<Request>).add(request)
                }
            }
        }
    }

}
