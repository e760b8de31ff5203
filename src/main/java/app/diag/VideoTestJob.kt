/*
 * Runs one video playback measurement and reports its outcome to the job listener. run picks a
 * weighted config item, finds the platform from the item URL, builds the resource getters, and
 * resolves a VideoResource. It then either records an error and finishes the test at once, or
 * starts monitors and timeouts, creates the player thread and sends the resource to the player
 * handler. run then blocks on completionLatch until onStop interrupts the player, reports and
 * releases it. reportResult is guarded by resultReported, so only the first of its callers builds
 * and sends a report.
 */
package app.diag

import android.app.Application
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Messenger
import android.os.SystemClock
import app.diag.VideoResourceGetter as G_2
import connectivity.ConnectionChangeMonitor
import datasource.HttpDataSourceFactoryProvider
import device.DeviceSdk
import http.HttpRequestClient
import mapping.VideoMeasurementResultMapper
import messaging.PlayerMessageHandler
import monitor.LiveVideoCheckerFactory
import monitor.TrafficStatsMonitor
import monitor.VideoResourceProvider
import network.NetworkStateRepository
import parser.PlayerConfigParser
import player.ExoPlayerEventListener
import player.LiveRequestExecutor
import player.PlatformChecker
import reporting.EventReporter
import threading.AppThreadFactory
import traffic.TaskRunnable
import traffic.TrafficStatsSampler
import app.bridge.VideoResourceGetterFactory
import app.diag.Library as ExoPlayerVersion
import app.diag.Logger2 as Logger
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wires the injected repositories, reporters, factories and checkers into a single
 * ExoPlayerVideoTest and the getters that feed it; most constructor parameters are only stored and
 * read later by run or reportResult.
 */
@Suppress("USELESS_CAST")
class VideoTestJob(config: VideoTestJobConfig, videoMeasurementResultMapper: VideoMeasurementResultMapper,
    dateTimeRepository: DateTimeRepository, eventReporter: EventReporter, jobEnvironment: JobEnvironment,
    deviceSdk: DeviceSdk, playerEventReporter: EventReporter, exoPlayerVersionChecker: DateTimeRepository,
    exoPlayerVideoListenerFactory: ExoPlayerListenerFactory,
    exoPlayerEventListenerFactory: ExoPlayerListenerFactory,
    defaultHttpDataSourceFactoryProvider: HttpDataSourceFactoryProvider,
    remoteUrlResponseMapper: RemoteUrlResponseMapper, liveVideoCheckerFactory: LiveVideoCheckerFactory,
    resourceSelector: ResourceSelector, platformChecker: PlatformChecker, videoResourceProvider: VideoResourceProvider) :
    BaseJob(jobEnvironment) {

    /**
     * Each constructor parameter is kept in a read-only property of the same role; none of them is
     * replaced after construction.
     */
    val config: VideoTestJobConfig = config
    val videoMeasurementMapper: VideoMeasurementResultMapper = videoMeasurementResultMapper
    val dateTimeRepository: DateTimeRepository = dateTimeRepository
    val eventReporter: EventReporter = eventReporter
    val deviceSdk: DeviceSdk = deviceSdk
    val playerEventReporter: EventReporter = playerEventReporter
    val exoPlayerVersionChecker: DateTimeRepository = exoPlayerVersionChecker
    val exoPlayerVideoListenerFactory: ExoPlayerListenerFactory = exoPlayerVideoListenerFactory
    val exoPlayerEventListenerFactory: ExoPlayerListenerFactory = exoPlayerEventListenerFactory
    val defaultHttpDataSourceFactoryProvider: HttpDataSourceFactoryProvider = defaultHttpDataSourceFactoryProvider
    val remoteUrlResponseMapper: RemoteUrlResponseMapper = remoteUrlResponseMapper
    val liveVideoCheckerFactory: LiveVideoCheckerFactory = liveVideoCheckerFactory
    val resourceSelector: ResourceSelector = resourceSelector
    val platformChecker: PlatformChecker = platformChecker
    val videoResourceProvider: VideoResourceProvider = videoResourceProvider
    /**
     * Created with this job, so player events handed to this listener can reach the job for the
     * whole test.
     */
    val playerListener: ExoPlayerEventListener = ExoPlayerEventListener(this)
    /**
     * Set by run once the test is built; onStop and reportResult read the player through it and
     * skip their player steps while it is still null.
     */
    var playerSession: PlayerSession? = null
    var result: VideoResult? = null
    /**
     * Count of one: run waits on it after starting playback, and onStop releases it after the
     * result has been reported.
     */
    val completionLatch = CountDownLatch(1)
    /**
     * Holds the only strong reference to the callback, because the resolver task keeps just a
     * WeakReference to it; without this field the callback could be collected before the task
     * finishes.
     */
    private var pendingIpHostCallback: IpHostCallback? = null
    /**
     * Flips to true once, making reportResult run its body at most one time even when onStop and
     * the end of run both call it.
     */
    private val resultReported = AtomicBoolean(false)
    /**
     * Passed to onJobError when there is no result to report.
     */
    var currentState = "unknown"
    val videoJobType: String = JobType.VIDEO.name

    /**
     * Stops the player if one exists, records the stop, then reports and releases run.
     * reportResult comes before countDown, so by the time run wakes up the flag is set and its own
     * reportResult call returns at once.
     */
    override fun onStop(conf: Long, taskName: String) {
        Logger.d(VIDEO_TAG, "[$taskName:$conf] Stop job")
        val playerSession = playerSession
        if (playerSession != null) {
            val player = playerSession.player
            if (player != null) {
                // The session is only ever built with an ExoPlayerVideoTest as its player, so the
                // cast holds for sessions made by run.
                val test = player as ExoPlayerVideoTest
                test.sendMessage(10, null)
                test.isPlaying = false
                if (test.listener != null) {
                    Logger.v(VIDEO_TAG, "onIntentionalInterrupt")
                }
                // The INTENTIONAL_INTERRUPT event is added before finishTest so it is part of the
                // events the finished test holds.
                test.addEvent("INTENTIONAL_INTERRUPT", null)
                test.finishTest()
            }
        }
        reportResult()
        super.onStop(conf, taskName)
        completionLatch.countDown()
    }

    /**
     * Builds and starts one test, then blocks the calling thread until completionLatch is
     * released, and finally stores the task identity, sets state 4 and reports.
     */
    override fun run(taskName: String, dataEndpoint: String, taskId: Long, downUp: Boolean) {
        super.run(taskName, dataEndpoint, taskId, downUp)
        val videoConfig = taskSettings().measurementConfig.videoConfig

        val receiver = config.receiverFactory.create(config.receiverSettings)
        val test = ExoPlayerVideoTest(deviceSdk, playerEventReporter, defaultHttpDataSourceFactoryProvider,
                config.threadFactory as AppThreadFactory, config.playerConfigParser, config.context as Application,
                exoPlayerVideoListenerFactory, exoPlayerEventListenerFactory, exoPlayerVersionChecker,
                dateTimeRepository, config.playerCallbacks, receiver, config.networkStateRepository)

        // Each item is picked with a chance equal to its probability out of 100; the share left
        // when they add up to less goes to all items alike.
        val item = videoConfig.items[getRandomItem(videoConfig.items)] as VideoConfigItem
        // The per-item fields (probability, URL, resource, quality and quality settings) come from
        // the chosen item, while the length and every timeout are shared by all items of
        // videoConfig.
        val testConfig = VideoTestConfig(item.probability, item.url, item.resource, item.quality,
                videoConfig.testLength, videoConfig.globalTimeout, videoConfig.initialisationTimeout,
                videoConfig.bufferingTimeout, videoConfig.seekingTimeout, videoConfig.videoInfoRequestTimeout,
                videoConfig.liveTestEnabled, videoConfig.youtubeParserVersion, item.qualityConfig,
                item.ignoreScreenResolutionProbability)
        // getVideoPlatform throws on a null URL, so every config item needs a URL.
        val platform = getVideoPlatform(item.url)

        // Format used to build the page URL from the resource; Facebook and Twitch use a fixed
        // pattern with one placeholder, YouTube takes it from config, and any other platform gets
        // null, which later becomes an empty string.
        var location: String? = null
        when (platform) {
            VideoPlatform.YOUTUBE ->   location = videoConfig.youtubeUrlFormat
            VideoPlatform.CLOUDFLARE ->   location = null
            VideoPlatform.FACEBOOK ->  location = "https://www.facebook.com/facebook/videos/%s"
            VideoPlatform.TWITCH ->  location = "%s"
            else -> location = null
        }

        val getterFactory = config.videoResourceGetterFactory
        // Only YouTube and Facebook get a platform-specific getter; for every other platform this
        // is null and resolution falls to the remote getter or the plain resource.
        val videoResourceGetter: G_2? = when (platform) {
            VideoPlatform.YOUTUBE -> {
                val parserVersion = videoConfig.youtubeParserVersion
                val parserConfig = videoConfig.youtubeParserConfig
                Logger.v("VideoResourceGetterFactory",
                        "getYoutubeParser() called with: youtubeParserVersion = [$parserVersion]")
                // The script parser is used only with parser version 4, which is also the only
                // version that takes the API getter below.
                val youtubeParser = if (parserVersion != 4) DateTimeRepository(9) else YoutubeScriptParser(parserConfig)
                val youtubeVersion = videoConfig.youtubeParserVersion
                val clientInfo = videoConfig.youtubeClientInfo
                val apiUrl = videoConfig.youtubeApiUrl
                val authConfig = videoConfig.youtubeAuthConfig
                // Version 4 selects the API getter with an auth parser and the API URL, version 5
                // the client getter with client info, and any other value the default getter; for
                // example version 3 takes the default.
                when (youtubeVersion) {
                    4 -> {
                        val authParser = PlayerConfigParser(authConfig)
                        YoutubeApiResourceGetter(getterFactory.networkStateRepository as NetworkStateRepository,
                                getterFactory.httpClient as HttpRequestClient, item.quality, item.qualityConfig,
                                youtubeParser, authParser, apiUrl, getterFactory.errorReporter as ErrorReporter)
                    }
                    5 -> YoutubeClientResourceGetter(getterFactory.networkStateRepository as NetworkStateRepository,
                            getterFactory.httpClient as HttpRequestClient, item.quality, item.qualityConfig,
                            youtubeParser, clientInfo, getterFactory.errorReporter as ErrorReporter)
                    else -> YoutubeResourceGetter(getterFactory.networkStateRepository as NetworkStateRepository,
                            getterFactory.httpClient as HttpRequestClient, item.quality, item.qualityConfig,
                            youtubeParser, getterFactory.errorReporter as ErrorReporter)
                }
            }
            VideoPlatform.FACEBOOK -> {
                val facebookGetter = FacebookResourceGetter(
                        getterFactory.networkStateRepository as NetworkStateRepository,
                        getterFactory.httpClient as HttpRequestClient, getterFactory.errorReporter as ErrorReporter)
                // The match is exact and case sensitive, so "hd" or "FHD" both fall back to HD.
                facebookGetter.quality = when (item.quality) {
                    "HD" -> FacebookVideoQuality.HD
                    "SD" -> FacebookVideoQuality.SD
                    else -> FacebookVideoQuality.HD
                }
                facebookGetter
            }
            else -> null
        }

        val videoResourceInfo = VideoResourceInfo(platform, item.quality, item.resource)
        val remoteUrl = videoConfig.remoteUrlEndpoint
        // The live checker is only handed to the remote getter below, so for platforms without one
        // it has no effect.
        val liveVideoChecker: LiveVideoChecker? = when (platform) {
            VideoPlatform.FACEBOOK -> VideoResourceProvider(
                    liveVideoCheckerFactory.resourceProvider as VideoResourceProvider,
                    liveVideoCheckerFactory.requestExecutor as LiveRequestExecutor)
            VideoPlatform.YOUTUBE -> YoutubeLiveVideoChecker(10)
            VideoPlatform.TWITCH -> DateTimeRepository(10)
            else -> null
        }

        // Remote resolution is only used for adaptive or live streams of the supported platforms
        val remoteResourceGetter: RemoteResourceGetter? = when (platform) {
            VideoPlatform.YOUTUBE, VideoPlatform.FACEBOOK, VideoPlatform.TWITCH -> {
                // Both checks are case-sensitive substrings of the item quality; a quality
                // containing "ADAPTIVE" gets a remote getter, while a plain "HD" gets null.
                if (!item.quality.contains("ADAPTIVE") && !item.quality.contains("LIVE")) {
                    null
                } else {
                    RemoteResourceGetter(getterFactory.networkStateRepository as NetworkStateRepository,
                            getterFactory.httpClient as HttpRequestClient, remoteUrlResponseMapper, videoResourceInfo,
                            remoteUrl, liveVideoChecker, resourceSelector, getterFactory.errorReporter as ErrorReporter)
                }
            }
            else -> null
        }

        Logger.v("TestFactory", "videoConfigItem: $item")
        Logger.v("TestFactory", "videoTestConfig: $testConfig")
        Logger.v("TestFactory", "videoPlatform: $platform")
        Logger.v("TestFactory", "urlFormat: $location")
        Logger.v("TestFactory", "videoResourceGetter: ${videoResourceGetter?.javaClass?.simpleName}")
        Logger.v("TestFactory",
                "remoteResourceGetter: ${if (remoteResourceGetter == null) null else RemoteResourceGetter::class.java.simpleName}")

        // Test length, config and buffer settings are set before the session is built so the
        // player sees them when it starts.
        test.testLength = videoConfig.testLength
        test.testConfig = testConfig
        // The four values go into the bundle under buffer_array in this order: min buffer, max
        // buffer, buffer for playback, buffer for playback after rebuffer.
        test.bufferConfig = intArrayOf(videoConfig.minBufferMs, videoConfig.maxBufferMs,
                videoConfig.bufferForPlaybackMs, videoConfig.bufferForPlaybackAfterRebufferMs)

        var adaptiveConfig = videoConfig.adaptiveConfig
        val ignoreDeviceScreenResolution = adaptiveConfig.ignoreDeviceScreenResolution
        val overrideProbability = item.ignoreScreenResolutionProbability
        // Only a probability from 0 to 100 replaces the configured flag. The draw is from 1 to
        // 100, so 0 always gives false, 100 always gives true and 30 gives true about 30 times in
        // 100; -1 keeps the config value.
        if (overrideProbability >= 0 && overrideProbability <= 100) {
            val overrideValue = Random().nextInt(100) + 1 <= overrideProbability
            Logger.v("TestFactory", "Override ignoreDeviceScreenResolution with $overrideValue")
            // Copy of the config in which only ignoreDeviceScreenResolution is replaced by the
            // draw; the arguments are positional, so their order must match the constructor.
            adaptiveConfig = AdaptiveConfig(adaptiveConfig.minDurationForQualityIncreaseMs,
                    adaptiveConfig.maxDurationForQualityDecreaseMs, adaptiveConfig.minDurationToRetainAfterDiscardMs,
                    adaptiveConfig.bandwidthFraction, adaptiveConfig.minTimeBetweenBufferReevaluationMs,
                    adaptiveConfig.maxVideoHeight, adaptiveConfig.bandwidthMeterMode,
                    adaptiveConfig.initialBitrateUnknown, adaptiveConfig.initialBitrateOffline,
                    adaptiveConfig.initialBitrateWifi, adaptiveConfig.initialBitrate2g,
                    adaptiveConfig.initialBitrate3g, adaptiveConfig.initialBitrate4g,
                    adaptiveConfig.initialBitrateCellularUnknown, adaptiveConfig.initialBitrateEthernet,
                    adaptiveConfig.initialBitrateOther, adaptiveConfig.initialBitrate5gSa,
                    adaptiveConfig.initialBitrate5gNsa, overrideValue,
                    adaptiveConfig.bufferedFractionToLiveEdgeForQualityIncrease,
                    adaptiveConfig.playbackSpeedFraction)
        } else {
            Logger.v("TestFactory", "IgnoreDeviceScreenResolution is $ignoreDeviceScreenResolution")
        }
        test.adaptiveConfig = adaptiveConfig
        test.platform = platform
        test.playerName = "EXO-PLAYER-API"
        // The session ties the test to its platform, resource, URL format, both getters and the
        // test length; onStop and reportResult reach the player only through it.
        playerSession = PlayerSession(test, platform, item.resource, location, videoResourceGetter,
                videoConfig.testLength, remoteResourceGetter)

        Logger.v(VIDEO_TAG, "initialisePlayerReadyListener $test")
        val session = playerSession
        val sessionPlayer = session?.player
        // The player was just set to test, so the safe cast succeeds and the job becomes its ready
        // listener.
        val exoPlayerTest = sessionPlayer as? ExoPlayerVideoTest
        exoPlayerTest?.playerReadyListener = this

        // From here on a missing format counts as blank, which skips both getters.
        if (location == null) {
            location = ""
        }
        val parserVersion = videoConfig.youtubeParserVersion
        // The remote getter is used when it exists, the format is not blank and
        // VideoTest.isRemoteUrlRequired agrees. Otherwise the platform getter is used when
        // present, and its null result becomes an EmptyVideoResource. In any other case the raw
        // resource is used as is; for example a Cloudflare item has no format and always takes the
        // last branch.
        val videoResource: VideoResource =
            if (remoteResourceGetter != null && !location.isBlank() && VideoTest.isRemoteUrlRequired(platform, parserVersion)) {
                remoteResourceGetter.getResource(item.resource, location)
            } else if (videoResourceGetter != null && !location.isBlank()) {
                videoResourceGetter.b(item.resource, location) ?: EmptyVideoResource()
            } else {
                VideoResource(item.resource)
            }

        // The listener and the cleared finished flag must be in place before any early onError or
        // finishTest below.
        test.listener = playerListener
        test.isFinished.set(false)
        val mediaType = test.mediaSourceType(videoResource)
        // 1 is DASH, 2 progressive and 3 HLS; 0 means the type is not known
        val libraryUnavailable = when (mediaType) {
            // The check is done by class name at run time, so a missing DASH or HLS module shows
            // up as an error result instead of a crash.
            1 -> !DateTimeRepository.isClassAvailable("com.google.android.exoplayer2.source.dash.DashMediaSource")
            3 -> !DateTimeRepository.isClassAvailable("com.google.android.exoplayer2.source.hls.HlsMediaSource")
            else -> false
        }
        // Checks run in order: missing library, then invalid resource, then no connection. The
        // first that applies sets the error and finishes the test, and run goes straight to
        // waiting on the latch.
        if (libraryUnavailable) {
            // libraryUnavailable can only be true for types 1 and 3, so the name reaching onError
            // is DASH or HLS.
            val mediaTypeName = when (mediaType) {
                1 -> "DASH"
                2 -> "PROGRESSIVE"
                3 -> "HLS"
                else -> throw NullPointerException()
            }
            test.onError(mediaTypeName + "_LIBRARY_UNAVAILABLE")
            test.finishTest()
        } else if (!videoResource.isValid()) {
            // The error name tells a remote resolution that returned nothing apart from a local
            // one; test.testConfig holds the same parser version used when choosing the getter.
            if (VideoTest.isRemoteUrlRequired(test.platform, test.testConfig.youtubeParserVersion)) {
                test.onError("EMPTY_URL_RESOLVED_REMOTELY")
                test.finishTest()
            } else {
                test.onError("EMPTY_URL")
                test.finishTest()
            }
        } else if (!test.networkStateRepository.isConnected()) {
            test.onError("NO_CONNECTION")
            test.finishTest()
        } else {
            val url = videoResource.url
            Logger.v("VideoTest", "setUpTest() called with: resource = [$url] From thread: " +
                    "${Thread.currentThread().id} isMainThread [${Looper.myLooper() == Looper.getMainLooper()}]")
            test.resourceUrl = url
            // Uptime clock, so start and initialisation times are not moved by wall clock changes.
            test.startTime = SystemClock.uptimeMillis()
            Logger.v("VideoTest", "VideoTest started called with: url = [$url]")
            val listener = test.listener
            if (listener != null) {
                Logger.v(VIDEO_TAG, "onPlayerPreparing")
                listener.job as VideoTestJob
            }
            val progressThread = test.progressThread
            // A new progress thread is made only when there is none or the old one was
            // interrupted; priority 10 is Thread.MAX_PRIORITY.
            if (progressThread == null || progressThread.isInterrupted) {
                val newProgressThread = test.threadFactory.newThread(test.progressRunnable)
                test.progressThread = newProgressThread
                newProgressThread.priority = 10
                newProgressThread.name = "PROGRESS-UPDATER-THREAD"
                newProgressThread.start()
            }
            Logger.v("VideoTest", "detectIpAndHost() called with: resource = [$url]")
            // Host and IP lookup for the URL runs on the shared AsyncTask pool, so it does not
            // hold up the player setup that follows.
            val ipHostCallback = IpHostCallback(test, 1)
            pendingIpHostCallback = ipHostCallback
            val resolverTask = IpHostResolverTask()
            resolverTask.callback = WeakReference(ipHostCallback)
            resolverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
            test.addEvent("START_INITIALISATION", null)
            test.initialisationStartTime = SystemClock.uptimeMillis()
            test.onInitialisationStarted()
            val globalTimeout = test.testConfig.globalTimeout
            // A global timeout is scheduled only when it is positive; the other timeouts below are
            // scheduled regardless of their values.
            if (globalTimeout > 0L) {
                test.globalTimeout = globalTimeout
                Handler(test.timeoutThread.looper).post(PlayerRunnable(test, 3))
                test.scheduleTimeout("GLOBAL_TIMEOUT", globalTimeout.toInt())
            }
            test.initialisationTimeout = test.testConfig.initialisationTimeout
            test.scheduleTimeout("INITIALISATION_TIMEOUT", test.initialisationTimeout.toInt())
            test.bufferingTimeout = test.testConfig.bufferingTimeout
            test.scheduleTimeout("BUFFERING_TIMEOUT", test.bufferingTimeout.toInt())
            test.scheduleTimeout("SEEKING_TIMEOUT", test.testConfig.seekingTimeout.toInt())
            test.videoInfoRequestTimeout = test.testConfig.videoInfoRequestTimeout
            test.scheduleTimeout("VIDEO_INFO_REQUEST_TIMEOUT", test.videoInfoRequestTimeout.toInt())
            Handler(test.timeoutThread.looper).post(PlayerRunnable(test, 0))

            // Network changes are watched for the whole test, with the test and its scheduler as
            // targets of the callback.
            val connectionCallback = PlayerTask(test, test.taskScheduler, 5)
            val connectionMonitor = ConnectionChangeMonitor(test.networkStateRepository, connectionCallback,
                    test.threadFactory as AppThreadFactory)
            test.connectionMonitor = connectionMonitor
            connectionMonitor.start()

            // The system event receiver is registered on the test context with a screen change
            // callback.
            val screenCallback = ScreenChangeCallback(test, test.taskScheduler, 5)
            val systemEventReceiver = test.systemEventReceiver
            systemEventReceiver.callback = screenCallback
            systemEventReceiver.register(test.context)

            // Traffic statistics are sampled on a separate named thread, made only if the monitor
            // has no running one.
            val sampler = TrafficStatsSampler(10)
            val trafficCallbacks = PlayerCallbacks(test)
            val monitorThreadFactory = test.threadFactory
            val trafficStatsMonitor = TrafficStatsMonitor(sampler, trafficCallbacks)
            test.trafficStatsMonitor = trafficStatsMonitor
            val monitorThread = trafficStatsMonitor.thread as Thread?
            if (monitorThread == null || monitorThread.isInterrupted) {
                val newMonitorThread = monitorThreadFactory.newThread(TaskRunnable(trafficStatsMonitor, 28))
                trafficStatsMonitor.thread = newMonitorThread
                newMonitorThread.name = "TRAFFIC-STATS-THREAD"
                (trafficStatsMonitor.thread as Thread).start()
            }

            // If an error or timeout already finished the test during setup, no player is built
            // and no resource is sent.
            if (!test.isFinished.get()) {
                // The builder, handler and messenger are assigned under playerLock, so code that
                // synchronizes on the same lock sees all three set together.
                synchronized(test.playerLock) {
                    test.exoPlayerBuilder = ExoPlayerBuilder(test.context as Application, Looper.getMainLooper(),
                            test.eventReporter, test.exoPlayerVersionChecker, test.exoPlayerDeviceChecker)
                    val playerThread = HandlerThread("PLAYER-THREAD")
                    // An exception thrown on the player thread goes to the handler from
                    // playerCallbacks.
                    playerThread.uncaughtExceptionHandler =
                        test.playerCallbacks.uncaughtExceptionHandler as PlayerExceptionHandler
                    playerThread.start()
                    val playerHandler = PlayerMessageHandler(test, playerThread.looper, 13)
                    test.playerHandler = playerHandler
                    test.messenger = Messenger(playerHandler)
                }
                val bufferConfig = test.bufferConfig
                val adaptiveConfiguration = test.adaptiveConfig
                val bundle = Bundle()
                bundle.putIntArray("buffer_array", bufferConfig)
                // Adaptive settings go into the bundle only for qualities containing "ADAPTIVE";
                // the network type observer is added only when bandwidthMeterMode is 3.
                if (test.testConfig.quality.contains("ADAPTIVE")) {
                    bundle.putSerializable("adaptive_configuration", adaptiveConfiguration)
                    if (test.adaptiveConfig.bandwidthMeterMode == 3) {
                        val networkTypeObserver = NetworkTypeObserver.create(test.context as Application, test.deviceSdk)
                        networkTypeObserver.eventReporter = test.eventReporter
                        bundle.putSerializable("network_type_observer", networkTypeObserver)
                    }
                }
                bundle.putSerializable("video_resource", videoResource)
                // The whole setup reaches the player thread as one message carrying the buffer
                // array, optional adaptive data and the resolved resource.
                test.sendMessage(0, bundle)
            }
        }

        // Only onStop releases the latch in this class; when it has done so the report has already
        // been sent, and the reportResult call below returns at its guard.
        completionLatch.await()
        this.taskId = taskId
        this.taskName = taskName
        state = 4
        reportResult()
    }

    override fun getJobType(): String {
        return videoJobType
    }

    /**
     * The first caller detaches the player listener and then reports either an error, when no
     * result is stored, or a full result wrapper. Every later call returns at once because of the
     * compareAndSet.
     */
    fun reportResult() {
        if (!resultReported.compareAndSet(false, true)) return
        val player = playerSession?.player
        // Detaching first keeps later player callbacks from reaching this job once reporting has
        // begun.
        player?.listener = null

        val result = result
        val jobType = videoJobType
        if (result == null) {
            Logger.d(VIDEO_TAG, "Video result on finish is null")
            // The task id and name are saved before onJobError and written back after it, so the
            // error call cannot change the identity that is kept; state then becomes 5 even when
            // no listener is set.
            val currentTaskId = taskId
            val currentTaskName = currentTaskName()
            jobListener?.onJobError(jobType, currentState)
            taskId = currentTaskId
            taskName = currentTaskName
            state = 5
            return
        }

        val resultId = resultId()
        val currentTaskId = taskId
        val currentTaskName = currentTaskName()
        val endpoint = dataEndpoint
        val currentTimeMillis = System.currentTimeMillis()
        // Library versions and whether the DASH and HLS modules are present are read at report
        // time and sent with every result.
        val exoPlayerVersion = videoResourceProvider.versionOf(ExoPlayerVersion.EXOPLAYER)
        val dashAvailable = PlatformChecker.isAvailable(ExoPlayerVersion.EXOPLAYER_DASH)
        val dashVersion = DateTimeRepository.exoPlayerDashVersion()
        val hlsAvailable = PlatformChecker.isAvailable(ExoPlayerVersion.EXOPLAYER_HLS)
        val hlsVersion = DateTimeRepository.exoPlayerHlsVersion()

        // Loading and stall durations are scaled by 1000 on the way in, so a loadingDuration of
        // 2.5 is sent as 2500.0; the other result fields are passed through unchanged.
        val wrapper = Result_wrapper(resultId, currentTaskId, currentTaskName, jobType, endpoint, currentTimeMillis,
                result.timeToFirstFrame, result.initialBufferingTime, result.totalBufferingTime,
                result.bufferingCount, result.playingTime, result.testDuration, result.events, result.trafficEvents,
                result.platform, result.`interface`, result.resource, result.bytesLoaded, result.isLive,
                result.requestedQuality, result.isAdaptive, result.host, result.ip, result.bitrate,
                result.averageBitrate, result.mime, result.videoHeight, result.videoWidth, result.codec,
                result.profile, result.level, result.loadingDuration * 1000.0, result.stallRatio,
                1000.0 * result.stallDuration, result.droppedFrames, result.renderedFrames,
                result.qualityChangeCount, result.bufferingUpdatesEvents, result.finalState, result.resultTime,
                result.screenInfo, exoPlayerVersion, dashAvailable, dashVersion, hlsAvailable, hlsVersion,
                result.usedRemoteUrl)
        // Host and IP are recorded against the task id before the listener receives the wrapper.
        eventReporter.setHost(taskId, result.host)
        eventReporter.setIp(taskId, result.ip)
        jobListener?.onJobFinished(jobType, wrapper)
    }

    // Picks an index by the items' percentage weights
    private fun getRandomItem(container: List<*>): Int {
        // The draw is from 1 to 100. The cumulative sum is rebuilt from the first item on each
        // pass, and item i owns the range from its previous total plus one up to the new total.
        // With weights 30, 50 and 20 the ranges are 1 to 30, 31 to 80 and 81 to 100, so 65 picks
        // index 1. A weight of 0 gives an empty range, and an empty list makes nextInt(0) throw
        // IllegalArgumentException.
        val rand = Random().nextInt(100) + 1
        var sum: Int
        for (i in container.indices) {
            sum = 0
            for (j in 0 until i + 1) {
                sum += (container[j] as VideoConfigItem).probability
            }
            if (rand in (sum - (container[i] as VideoConfigItem).probability + 1)..sum) {
                return i
            }
        }
        // This is reached only when rand is past the total weight, for example weights summing to
        // 90 and rand 95. Any item is then picked with the same chance.
        return Random().nextInt(container.size)
    }

    /**
     * The first keyword found wins, so the order of checks decides the platform of a URL matching
     * several keywords; a URL matching none is UNKNOWN.
     */
    private fun getVideoPlatform(url: String?): VideoPlatform {
        // Uppercasing with Locale.US avoids locale-specific case rules such as the Turkish dotless
        // i.
        val urlCaps = url!!.uppercase(Locale.US)
        return when {
            urlCaps.contains(VideoPlatform.YOUTUBE.keyword()) -> VideoPlatform.YOUTUBE
            urlCaps.contains(VideoPlatform.FACEBOOK.keyword()) -> VideoPlatform.FACEBOOK
            urlCaps.contains(VideoPlatform.NETFLIX.keyword()) -> VideoPlatform.NETFLIX
            urlCaps.contains(VideoPlatform.CLOUDFRONT.keyword()) -> VideoPlatform.CLOUDFRONT
            urlCaps.contains(VideoPlatform.CLOUDFLARE.keyword()) -> VideoPlatform.CLOUDFLARE
            urlCaps.contains(VideoPlatform.GOOGLECLOUD.keyword()) -> VideoPlatform.GOOGLECLOUD
            urlCaps.contains(VideoPlatform.AKAMAI.keyword()) -> VideoPlatform.AKAMAI
            urlCaps.contains(VideoPlatform.TWITCH.keyword()) -> VideoPlatform.TWITCH
            else -> VideoPlatform.UNKNOWN
        }
    }

    companion object {
        private val VIDEO_TAG = "VideoJob"
    }
}
