package app.dispatch

import app.diag.DownloadTest
import app.diag.EventParam
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.TimerTask
import java.util.concurrent.CyclicBarrier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import speedtest.ServerInfo

/**
 * Job 25, the speed measurement: a download thread of the diagnostics SDK reads from its test
 * server (here one on this machine) until the test's threshold, then completes the download.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadThreadTest {
    private lateinit var server: HttpServer
    private val body = ByteArray(256 * 1024) { it.toByte() }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/file") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun readsUntilTheThresholdAndCompletesTheDownload() {
        val url = "http://localhost:${server.address.port}/file"
        val events = mutableListOf<String>()
        val completed = mutableListOf<Int>()
        val factory = object : DownloadTest.ConnectionFactory {
            override val serverInfo: Any = ServerInfo(url)
            override fun openConnection() = URL(url).openConnection() as HttpURLConnection
        }
        val test = object : DownloadTest(CyclicBarrier(1), factory, { e, _ -> throw AssertionError(e) }, 60_000, 64 * 1024) {
            override val finishTask = object : TimerTask() { override fun run() = Unit }
            override fun cancelMeasurement() = Unit
            override fun stopMeasurement() = Unit
            override fun onScheduledCall(taskId: Int) = Unit
            override fun notifyEvent(event: String, vararg params: EventParam) { events += event }
            override fun onThreadFinished() = Unit
            override fun complete(direction: Int) { completed += direction }
        }

        DispatchRunnable(test, 99).run()

        assertEquals(listOf("THREAD_STARTED", "DOWNLOAD_THRESHOLD_REACHED", "THREAD_FINISHED"), events)
        assertEquals(listOf(2), completed)
        assertTrue(test.transferredBytes >= 64 * 1024 && test.transferredBytes < body.size)
        assertTrue(test.threadTracker.threads.isEmpty())
    }
}
