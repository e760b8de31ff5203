package alarm.pipeline

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.connection.ConnectionCallback
import com.garlano.ituner.media.service2.MediaService2
import media.router.MediaRouteSetup
import media.router.MediaSessionCallback
import media.router.SdkCallback
import playback.PlaybackCallback
import playback.PlaybackCallbacks
import helpers.ControllerHolder

/**
 * A screen's connection to the playback service: made with a context, it holds a media browser
 * ([lock]) that connects to [MediaService2]; once connected, the session's controller
 * ([configStore]) is handed to the [executor] (a [PlaybackCallback] executor, the alarm's, sends it
 * its command) and the [connectionCallback], and the session's
 * metadata and playback state reach every subscriber (a playback change also runs the screens'
 * [PlaybackCallbacks]). Made without one, its fields hold the mini
 * player's views (context the root, lock the loading animation, configStore the play animation,
 * listeners the button group).
 */
class AlarmExecutionPipeline() {

    var context: Any? = null
    var lock: Any? = null
    var configStore: Any? = null
    var listeners: Any? = null
    var favButton: Any? = null
    var playButton: Any? = null
    var proButton: Any? = null

    /** Told of the connection ([SdkCallback]); the other setters below name the same slot. */
    var executor: Any? = null

    /** Told of the connection with the controller ([ConnectionCallback] or [SdkCallback]). */
    var connectionCallback: Any? = null

    /** Run each time the connection is made. */
    var listener: (() -> Unit)? = null

    private val subscribers = ArrayList<MediaSessionCallback>()

    /** Forwards the session's changes to the subscribers. */
    val callbacks: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            for (subscriber in subscribers.toList()) subscriber.onMetadataChanged(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            for (subscriber in subscribers.toList()) subscriber.onPlaybackStateChanged(state)
            // The screens' playback callbacks redraw their lists' playing item.
            PlaybackCallbacks.getInstance().notifyCallbacks()
        }

        override fun onSessionDestroyed() {
            disconnect()
        }
    }

    constructor(context: Context) : this() {
        this.context = context
        lock = MediaBrowserCompat(
            context,
            ComponentName(context, MediaService2::class.java),
            BrowserConnection(),
            null
        )
    }

    /** The session's controller while connected, else null. */
    val controller: MediaControllerCompat? get() = configStore as MediaControllerCompat?
    val mediaController: MediaControllerCompat? get() = controller
    /** The controller while connected; as the mini player's view holder, its loading animation ([lock]). */
    val ivMediaBuffering: Any? get() = if (lock is MediaBrowserCompat) controller else lock

    /** As the mini player's view holder: the play animation, the button group, the root and the pro button. */
    val ibIconPlay: Any? get() = configStore
    val animatedGroup: Any? get() = listeners
    val root: Any? get() = context
    val ibIconPro: Any? get() = proButton
    val volumeObserverCallbacks: MediaControllerCompat? get() = controller
    val dataSource: MediaControllerCompat? get() = controller

    var ibIconFav: Any?
        get() = favButton
        set(value) { favButton = value }
    var connectionListener: Any?
        get() = executor
        set(value) { executor = value }
    var onReady: Any?
        get() = executor
        set(value) { executor = value }
    var onScanResult: Any?
        get() = executor
        set(value) { executor = value }
    var mediaControllerCallback: Any?
        get() = executor
        set(value) { executor = value }

    /** Adds a subscriber of the session's metadata and playback state. */
    fun addSubscriber(subscriber: MediaSessionCallback) {
        subscribers.add(subscriber)
        // A subscriber added while connected gets the current values at once.
        controller?.let {
            subscriber.onMetadataChanged(it.metadata)
            subscriber.onPlaybackStateChanged(it.playbackState)
        }
    }

    fun addCallback(subscriber: MediaSessionCallback) = addSubscriber(subscriber)
    fun setCallback(subscriber: MediaSessionCallback) = addSubscriber(subscriber)
    fun setMediaCallback(subscriber: MediaSessionCallback) = addSubscriber(subscriber)
    fun setOnTrackClicked(subscriber: MediaSessionCallback) = addSubscriber(subscriber)

    /** Connects to the playback service; does nothing while connected or connecting. */
    fun connect() {
        val browser = lock as MediaBrowserCompat
        if (!browser.isConnected && controller == null) {
            runCatching { browser.connect() }
        }
    }

    fun connect2() = connect()
    fun start() = connect()
    fun initialize() = connect()

    /**
     * Stops listening to the session and disconnects; when it was connected, the executor is told
     * while the controller is still held (the podcast screen reads its last state then), and then
     * the controller is dropped.
     */
    fun disconnect() {
        val controller = controller
        controller?.unregisterCallback(callbacks)
        (lock as MediaBrowserCompat).disconnect()
        if (controller == null) return
        (executor as? SdkCallback)?.onDisconnected()
        (connectionCallback as? ConnectionCallback)?.onDisconnected()
        (connectionCallback as? SdkCallback)?.onDisconnected()
        configStore = null
    }

    fun onStart() = connect()
    fun onStop() = disconnect()

    /** The same as [connectionCallback]. */
    var connectStatusListener: Any?
        get() = connectionCallback
        set(value) { connectionCallback = value }

    /** Sets the [listener] run each time the connection is made. */
    fun addListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun addConnectionListener(subscriber: MediaSessionCallback) = addSubscriber(subscriber)

    fun disconnect2() = disconnect()
    fun stop() = disconnect()
    fun cleanup() = disconnect()

    /**
     * The browser's connection events: [MediaRouteSetup] makes the controller and hands it to the
     * executor's onMediaRouterReady; then the executor and the connection callback are told and
     * the subscribers get the session's current values.
     */
    private inner class BrowserConnection : MediaBrowserCompat.ConnectionCallback() {
        private val setup = MediaRouteSetup(this@AlarmExecutionPipeline)

        override fun onConnected() {
            setup.onConnected()
            val controller = controller ?: return
            (executor as? SdkCallback)?.onConnected(controller)
            (executor as? PlaybackCallback)?.sendPlayAlarm(ControllerHolder(controller))
            (connectionCallback as? ConnectionCallback)?.onConnected2(controller)
            (connectionCallback as? SdkCallback)?.onConnected(controller)
            listener?.invoke()
            callbacks.onMetadataChanged(controller.metadata)
            callbacks.onPlaybackStateChanged(controller.playbackState)
        }

        override fun onConnectionSuspended() {
            controller?.unregisterCallback(callbacks)
            configStore = null
            (executor as? SdkCallback)?.onDisconnected()
            (connectionCallback as? ConnectionCallback)?.onDisconnected()
            (connectionCallback as? SdkCallback)?.onDisconnected()
        }

        override fun onConnectionFailed() {
            (executor as? SdkCallback)?.onDisconnected()
        }
    }
}
