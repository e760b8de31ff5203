package app.diag

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.util.Util
import connectivity.ConnectionChangeMonitor
import datasource.HttpDataSourceFactoryProvider
import device.DeviceSdk
import messaging.PlayerMessageHandler
import monitor.TrafficStatsMonitor
import network.NetworkStateRepository
import org.json.JSONArray
import org.json.JSONObject
import parser.PlayerConfigParser
import reporting.EventReporter
import threading.AppThreadFactory
import traffic.TrafficSample
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The video test on ExoPlayer. The job sets it up and starts it; the player itself lives on its
 * own thread, which gets its work as messages ([sendMessage]): 0 builds the player from the
 * bundle's buffer array, adaptive configuration and video resource, and plays; 10 releases it;
 * 12 tells it whether the video is playing. The player's analytics listeners record the events,
 * from which the measurement is kept: time to ready and to the first frame, the stalls, the bytes
 * loaded, the format. The test ends ([finishTest]) once the video has played [testLength]
 * milliseconds, when it ends, on an error, on a timeout or when the job stops it; its result then
 * goes to the [listener].
 */
class ExoPlayerWrapper(
    @JvmField val deviceSdk: DeviceSdk,
    @JvmField val eventReporter: EventReporter,
    @JvmField val dataSourceFactoryProvider: HttpDataSourceFactoryProvider,
    @JvmField val threadFactory: AppThreadFactory,
    @JvmField val playerConfigParser: PlayerConfigParser,
    @JvmField val context: Application,
    @JvmField val videoListenerFactory: ExoPlayerListenerFactory,
    @JvmField val eventListenerFactory: ExoPlayerListenerFactory,
    @JvmField val exoPlayerVersionChecker: DateTimeRepository,
    @JvmField val exoPlayerDeviceChecker: DateTimeRepository,
    @JvmField val playerCallbacks: PlayerCallbacks,
    @JvmField val systemEventReceiver: SystemEventReceiver,
    @JvmField val networkStateRepository: NetworkStateRepository,
) : Player() {
    @JvmField
    var testLength: Long = 0L

    lateinit var testConfig: VideoTestConfig

    /** Min buffer, max buffer, buffer for playback and for playback after a rebuffer, in ms. */
    @JvmField
    var bufferConfig: IntArray = IntArray(4)

    lateinit var adaptiveConfig: AdaptiveConfig

    @JvmField
    var platform: VideoPlatform = VideoPlatform.UNKNOWN

    @JvmField
    var playerName: String = ""

    /** The job that waits for the player. */
    @JvmField
    var playerReadyListener: Any? = null

    @JvmField
    val isFinished = AtomicBoolean(false)

    @JvmField
    var resourceUrl: String? = null

    @JvmField
    var initialisationStartTime: Long = 0L

    @JvmField
    var globalTimeout: Long = 0L

    @JvmField
    var initialisationTimeout: Int = 0

    @JvmField
    var bufferingTimeout: Int = 0

    @JvmField
    var videoInfoRequestTimeout: Int = 0

    /** Ends the test on its timeouts; it runs from the test's construction to its end. */
    @JvmField
    val timeoutThread = HandlerThread("TIMEOUT-THREAD").apply { start() }

    /** Runs the test's small jobs (connection and screen changes) in order. */
    @JvmField
    val taskScheduler: Executor = Executor { Handler(timeoutThread.looper).post(it) }

    @JvmField
    var progressThread: Thread? = null

    /** Ends the test once the video has played for [testLength]. */
    @JvmField
    val progressRunnable = Runnable {
        try {
            while (!isFinished.get()) {
                if (currentPlayingTime() >= testLength) {
                    addEvent("TEST_LENGTH_REACHED", null)
                    finishTest()
                    break
                }
                Thread.sleep(100L)
            }
        } catch (e: InterruptedException) {
            // the test ended
        }
    }

    @JvmField
    var connectionMonitor: ConnectionChangeMonitor? = null

    @JvmField
    var trafficStatsMonitor: TrafficStatsMonitor? = null

    /** Guards the builder, the player's thread, handler and messenger. */
    @JvmField
    val playerLock = Any()

    @JvmField
    var exoPlayerBuilder: ExoPlayerBuilder? = null

    @JvmField
    var playerHandler: PlayerMessageHandler? = null

    @JvmField
    var messenger: Messenger? = null

    /** Whether the video is playing, as the player last said; the job clears it when it stops. */
    @Volatile
    @JvmField
    var isPlaying: Boolean = false

    private var exoPlayer: ExoPlayer? = null
    @Volatile private var readyTime = 0L
    @Volatile private var firstFrameTime = 0L
    @Volatile private var bufferingStart = 0L
    @Volatile private var playStart = 0L
    @Volatile private var playedTime = 0L
    private var totalBufferingTime = 0L
    private var bufferingCount = 0
    private var bytesLoaded = 0L
    private var loadingDurationMs = 0L
    private var bitrate = 0
    private var mime: String? = null
    private var codec: String? = null
    private var qualityChangeCount = -1
    private var droppedFrames = 0
    private var renderedFrames = 0
    private var isLive = false
    private var usedRemoteUrl = false
    private var host: String? = null
    private var ip: String? = null
    private var finalState = "FINISHED"
    private val bufferingUpdates = JSONArray()
    private val trafficEvents = JSONArray()
    private var lastTraffic: TrafficSample? = null

    /** Hands [what] with [bundle] to the player's thread; nothing before the thread is up. */
    fun sendMessage(what: Int, bundle: Bundle?) {
        val message = Message.obtain(null, what)
        if (bundle != null) message.data = bundle
        synchronized(playerLock) { messenger }?.send(message)
    }

    /** The analytics listener's notice [what] with [bundle], handed to the player's thread. */
    fun notifyEvent(what: Int, bundle: Bundle?) = sendMessage(what, bundle)

    /** 1 DASH, 2 progressive, 3 HLS, or 0 when [resource] has no URL. */
    fun mediaSourceType(resource: VideoResource): Int {
        val url = resource.url ?: return 0
        return when (Util.inferContentType(Uri.parse(url))) {
            com.google.android.exoplayer2.C.CONTENT_TYPE_DASH -> 1
            com.google.android.exoplayer2.C.CONTENT_TYPE_HLS -> 3
            else -> 2
        }
    }

    /** The test failed with [code]; the caller ends it. */
    fun onError(code: String) {
        finalState = code
        addEvent("ERROR", listOf(EventParam("ERROR", code)))
        listener?.onStateChanged(code)
    }

    fun onInitialisationStarted() {
        listener?.onStateChanged("INITIALISATION")
    }

    /** The host and IP address the video is served from. */
    fun onIpHostDetected(host: String?, ip: String?) {
        this.host = host
        this.ip = ip
        addEvent("IP_HOST_DETECTED", listOf(EventParam("HOST", host), EventParam("IP", ip)))
    }

    /** A reading of the app's traffic counters. */
    fun onTrafficSample(sample: TrafficSample) {
        val last = lastTraffic
        lastTraffic = sample
        if (last == null) return
        val reading = JSONObject()
        reading.put("TIME", SystemClock.uptimeMillis() - startTime)
        reading.put("RX", sample.downloadBytes - last.downloadBytes)
        reading.put("TX", sample.uploadBytes - last.uploadBytes)
        synchronized(trafficEvents) { trafficEvents.put(reading) }
    }

    /**
     * Arms the timeout [name] to fire after [timeoutMs]: the global one always ends the test, the
     * initialisation one when the video isn't ready yet, the buffering one when the video is still
     * stalling since a stall began [timeoutMs] before. The seeking and video info timeouts have
     * nothing to wait for: the test doesn't seek and its video is resolved before it starts.
     */
    fun scheduleTimeout(name: String, timeoutMs: Int) {
        val armedAt = SystemClock.uptimeMillis()
        Handler(timeoutThread.looper).postDelayed({
            val fires = when (name) {
                "GLOBAL_TIMEOUT" -> true
                "INITIALISATION_TIMEOUT" -> readyTime == 0L
                "BUFFERING_TIMEOUT" -> bufferingStart in 1..armedAt
                else -> false
            }
            if (fires && !isFinished.get()) {
                addEvent(name, null)
                finalState = name
                finishTest()
            }
        }, timeoutMs.toLong())
    }

    override fun addEvent(name: String, params: List<EventParam>?) {
        super.addEvent(name, params)
        val now = SystemClock.uptimeMillis()
        fun param(key: String) = params?.firstOrNull { it.name == key }?.value
        when (name) {
            "PLAYBACK_STATE_CHANGED" -> when (param("STATE")) {
                2 -> if (readyTime != 0L) {
                    bufferingCount++
                    bufferingStart = now
                    synchronized(bufferingUpdates) { bufferingUpdates.put(now - startTime) }
                    listener?.onStateChanged("BUFFERING")
                    scheduleTimeout("BUFFERING_TIMEOUT", bufferingTimeout)
                }
                3 -> {
                    if (readyTime == 0L) {
                        readyTime = now
                        isLive = exoPlayer?.isCurrentMediaItemLive ?: false
                        listener?.onStateChanged("READY")
                    } else if (bufferingStart != 0L) {
                        totalBufferingTime += now - bufferingStart
                        bufferingStart = 0L
                    }
                }
                4 -> finishTest()
            }
            "RENDERED_FIRST_FRAME" -> if (firstFrameTime == 0L) firstFrameTime = now
            "LOAD_COMPLETED" -> {
                bytesLoaded += (param("BYTES_LOADED") as? Long) ?: 0L
                loadingDurationMs += (param("LOAD_DURATION_MS") as? Long) ?: 0L
            }
            "BANDWIDTH_ESTIMATE" -> bitrate = ((param("BITRATE_ESTIMATE") as? Long) ?: 0L).toInt()
            "VIDEO_INPUT_FORMAT_CHANGED", "DOWNSTREAM_FORMAT_CHANGED" -> if (param("MIME") != null) {
                if (mime != param("MIME") || codec != param("CODECS")) qualityChangeCount++
                mime = param("MIME") as String?
                codec = param("CODECS") as String?
            }
            "DROPPED_VIDEO_FRAMES" -> droppedFrames += (param("DROPPED_FRAMES") as? Int) ?: 0
            "INTENTIONAL_INTERRUPT" -> finalState = name
        }
    }

    override fun reportError(eventTime: EventTime, errorCode: Int) {
        onError("PLAYER_ERROR_$errorCode")
        finishTest()
    }

    /** Runs on the player's thread: builds the player and plays the bundle's video. */
    fun startPlayer(bundle: Bundle) {
        val resource = bundle.getSerializable("video_resource") as VideoResource
        usedRemoteUrl = resource is RemoteVideoResource
        val player = exoPlayerBuilder!!.build(bundle.getIntArray("buffer_array")!!,
                bundle.getSerializable("adaptive_configuration") as AdaptiveConfig?,
                bundle.getSerializable("network_type_observer") as NetworkTypeObserver?)
        exoPlayer = player
        videoListenerFactory.create(this)?.let { player.addAnalyticsListener(it) }
        eventListenerFactory.create(this)?.let { player.addAnalyticsListener(it) }
        val dataSourceFactory = dataSourceFactoryProvider.create()
        val mediaItem = MediaItem.fromUri(resource.url!!)
        val mediaSource = when (mediaSourceType(resource)) {
            1 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            3 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
        addEvent("PLAYER_PREPARED", null)
    }

    /** Runs on the player's thread: the video started or stopped playing. */
    fun onPlayingChanged(playing: Boolean) {
        val now = SystemClock.uptimeMillis()
        exoPlayer?.videoDecoderCounters?.let { renderedFrames = it.renderedOutputBufferCount }
        if (playing && playStart == 0L) {
            playStart = now
            listener?.onStateChanged("PLAYING")
        } else if (!playing && playStart != 0L) {
            playedTime += now - playStart
            playStart = 0L
        }
    }

    /** Runs on the player's thread: lets the player go and ends its thread. */
    fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        synchronized(playerLock) { playerHandler }?.looper?.quitSafely()
    }

    /** How long the video has played so far. */
    fun currentPlayingTime(): Long {
        val start = playStart
        return playedTime + if (start != 0L) SystemClock.uptimeMillis() - start else 0L
    }

    /**
     * Ends the test, once: stops its threads and watches, lets the player go and hands the result
     * to the [listener].
     */
    fun finishTest() {
        if (!isFinished.compareAndSet(false, true)) return
        val now = SystemClock.uptimeMillis()
        val playingTime = currentPlayingTime()
        progressThread?.interrupt()
        connectionMonitor?.stop()
        systemEventReceiver.unregister(context)
        (trafficStatsMonitor?.thread as Thread?)?.interrupt()
        sendMessage(10, null)
        timeoutThread.quitSafely()
        if (bufferingStart != 0L) totalBufferingTime += now - bufferingStart
        val initialisation = initialisationStartTime
        val metrics = context.resources.displayMetrics
        val result = VideoResult(
            if (firstFrameTime == 0L) -1L else firstFrameTime - initialisation,
            if (readyTime == 0L) -1L else readyTime - initialisation,
            totalBufferingTime, bufferingCount, playingTime,
            if (startTime == 0L) 0L else now - startTime,
            synchronized(events) { events.toString() }, synchronized(trafficEvents) { trafficEvents.toString() },
            platform.name, playerName, if (this::testConfig.isInitialized) testConfig.resource else "",
            bytesLoaded, isLive, if (this::testConfig.isInitialized) testConfig.quality else "",
            this::testConfig.isInitialized && testConfig.quality.contains("ADAPTIVE"), host, ip, bitrate,
            if (loadingDurationMs > 0L) (bytesLoaded * 8000L / loadingDurationMs).toInt() else 0,
            mime, videoHeight, videoWidth, codec, null, null, loadingDurationMs / 1000.0,
            if (playingTime + totalBufferingTime > 0L) totalBufferingTime.toDouble() / (playingTime + totalBufferingTime) else 0.0,
            totalBufferingTime / 1000.0, droppedFrames, renderedFrames, maxOf(qualityChangeCount, 0),
            synchronized(bufferingUpdates) { bufferingUpdates.toString() }, finalState,
            System.currentTimeMillis(), "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}",
            usedRemoteUrl)
        Logger2.v("VideoTest", "finishTest: $result")
        listener?.onTestFinished(result)
    }
}
