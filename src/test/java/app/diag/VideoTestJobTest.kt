package app.diag

import android.app.Application
import android.os.Looper
import app.bridge.VideoResourceGetterFactory
import app.dispatch4.RoleHandler
import app.json.MultiTaskHolder
import com.welnevo.sdk.common.measurements.videotest.ExoPlayerAnalyticsListener
import datasource.HttpDataSourceFactoryProvider
import device.DeviceSdk
import http.HttpRequestClient
import mapping.VideoMeasurementResultMapper
import monitor.LiveVideoCheckerFactory
import network.NetworkStateRepository
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import parser.PlayerConfigParser
import platform.ConnectionDetailsFetcher
import player.PlatformChecker
import reporting.EventReporter
import standin.api.ApiStandIn
import start.HostedApplication
import threading.AppThreadFactory
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Job 25, the video measurement: a video job picks its config's video (a stream of the local
 * stand-in server), plays it on ExoPlayer (to its end, as it is shorter than the test length) and
 * hands its listener the result: the bytes the player loaded, the time it played and its events.
 * (The host lookup runs on its own and may end after so short a video: it isn't checked.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class VideoTestJobTest {
    private lateinit var server: ApiStandIn

    @Before
    fun startServer() {
        server = ApiStandIn.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun videoJobPlaysTheConfiguredStreamAndReportsItsMeasurement() {
        val (job, result) = runVideoJob(100)
        assertNotNull("no result, state ${job.currentState}", result)
        val measured = result!!
        assertEquals(4, job.state)
        assertEquals("VIDEO", measured.jobType)
        assertEquals("FINISHED", measured.finalState)
        assertTrue("bytes loaded: ${measured.bytesLoaded}", measured.bytesLoaded > 0L)
        assertTrue("played: ${measured.playingTime}", measured.playingTime > 0L)
        assertTrue(measured.events.contains("LOAD_COMPLETED"))
        // Each loading change is recorded once, so the recorded flags alternate.
        val events = JSONArray(measured.events)
        val loading = (0 until events.length()).map { events.getJSONObject(it) }
            .filter { it.getString("NAME") == "LOADING_CHANGED" }.map { it.getString("IS_LOADING") }
        assertTrue("loading changes: $loading", loading.isNotEmpty() && loading.zipWithNext().all { (a, b) -> a != b })
    }

    @Test
    fun videoJobPlaysAVideoWhenTheProbabilitiesLeaveTheDrawUncovered() {
        // The only video's probability is 0, so every draw in 1..100 lies past the total.
        val (job, measured) = runVideoJob(0)
        assertNotNull("no result, state ${job.currentState}", measured)
        assertEquals("FINISHED", measured!!.finalState)
    }

    private fun runVideoJob(probability: Int): Pair<VideoTestJob, Result_wrapper?> {
        val app = RuntimeEnvironment.getApplication() as Application
        val url = server.baseUrl() + "media/stream/video-test.wav"
        val defaults = BundleUtils.defaultConfig()
        val videoConfig = defaults.videoConfig.copy(
            videos = listOf(VideoConfigItem(probability, url, url, "PROGRESSIVE", null, -1)),
            testLength = 1000L, globalTimeout = 20000L, initialisationTimeout = 20000, bufferingTimeout = 20000,
            bufferConfig = defaults.videoConfig.bufferConfig.copy(minBufferMs = 2000, maxBufferMs = 4000,
                bufferForPlaybackMs = 500, bufferForPlaybackAfterRebufferMs = 500))
        val network = NetworkStateRepository(app)
        val http = HttpRequestClient()
        val holder = MultiTaskHolder(0, false)
        val jobConfig = VideoTestJobConfig(app, AppThreadFactory(), PlayerConfigParser(null), PlayerCallbacks(null), network,
            VideoResourceGetterFactory(network, http, ErrorReporter()), SystemEventReceiver.Factory(), ReceiverType.SCREEN_STATE)
        val reporter = EventReporter()
        val job = VideoTestJob(jobConfig, VideoMeasurementResultMapper(), CompatUtils(12), reporter,
            JobEnvironment(defaults.copy(videoConfig = videoConfig)), DeviceSdk(), reporter, CompatUtils(12),
            ExoPlayerListenerFactory { ExoPlayerAnalyticsListener(it) }, ExoPlayerListenerFactory { null },
            HttpDataSourceFactoryProvider("video-test"), RemoteUrlResponseMapper(),
            LiveVideoCheckerFactory(holder, ConnectionDetailsFetcher(RoleHandler())), ResourceSelector(),
            PlatformChecker(), holder)
        val finished = CountDownLatch(1)
        val reported = AtomicReference<Result_wrapper>()
        job.listener = object : JobListener {
            override fun onResult(jobType: String, result: Any?) {}

            override fun onFinished(jobType: String, result: Any?) {
                reported.compareAndSet(null, result as Result_wrapper)
                finished.countDown()
            }

            override fun onError(jobType: String, message: String) {
                finished.countDown()
            }
        }
        Thread { job.run("video-task", "video-endpoint", 7L, false) }.start()
        val deadline = System.currentTimeMillis() + 30000L
        while (finished.count > 0L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L))
            finished.await(50L, TimeUnit.MILLISECONDS)
        }
        return job to reported.get()
    }
}
