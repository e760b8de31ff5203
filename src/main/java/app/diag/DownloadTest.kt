package app.diag

import android.os.SystemClock
import speedtest.SpeedTestBase
import java.net.HttpURLConnection
import java.util.Collections
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A download measurement: its threads wait at [barrier] to start together, read from the server
 * that [connectionFactory] connects to and add what they read ([addBytes]) until [thresholdBytes]
 * are read ([isThresholdReached]) or [timeoutMs] have passed since the start ([isTimedOut]).
 * A failure goes to [errorListener] with the time since [testStartTime].
 */
abstract class DownloadTest(
    @JvmField val barrier: CyclicBarrier,
    @JvmField val connectionFactory: ConnectionFactory,
    @JvmField val errorListener: ErrorListener,
    private val timeoutMs: Long,
    private val thresholdBytes: Long,
) : SpeedTestBase() {
    /** Opens the connections of the test's threads to its server ([serverInfo]). */
    interface ConnectionFactory {
        val serverInfo: Any?

        fun openConnection(): HttpURLConnection
    }

    fun interface ErrorListener {
        fun onError(e: Exception, elapsedMs: Long)
    }

    /** The test's threads that are running now. */
    class ThreadTracker {
        val threads: MutableSet<Thread> = Collections.synchronizedSet(HashSet())

        fun register(thread: Thread) {
            threads.add(thread)
        }

        fun unregister(thread: Thread) {
            threads.remove(thread)
        }
    }

    @JvmField
    val threadTracker = ThreadTracker()

    /** When the test was set off, before its threads met at the barrier (elapsed realtime). */
    @JvmField
    var testStartTime: Long = SystemClock.elapsedRealtime()

    /** Set to stop the threads' reads. */
    @Volatile
    @JvmField
    var stopped = false

    /** The bytes read by all threads so far. */
    @Volatile
    @JvmField
    var transferredBytes: Long = 0

    /** Set by the thread that read the last bytes needed; that thread completes the test. */
    @JvmField
    val thresholdReached = AtomicBoolean(false)

    /** Whether more than [timeoutMs] passed since the measurement started; [direction] 2 is download. */
    fun isTimedOut(@Suppress("UNUSED_PARAMETER") direction: Int): Boolean =
        started.get() && SystemClock.elapsedRealtime() - startTime > timeoutMs

    /** Whether [thresholdBytes] were read; [direction] 2 is download. */
    fun isThresholdReached(@Suppress("UNUSED_PARAMETER") direction: Int): Boolean = transferredBytes >= thresholdBytes

    /** Reports a thread's event, such as "THREAD_STARTED", with its [params]. */
    abstract fun notifyEvent(event: String, vararg params: EventParam)

    /** Called when a thread ended, however it ended. */
    abstract fun onThreadFinished()

    /** Ends the test with its result; [direction] 2 is download. */
    abstract fun complete(direction: Int)

    companion object {
        /** Adds [count] bytes that one of [test]'s threads read. */
        @JvmStatic
        fun addBytes(test: DownloadTest, count: Int) {
            synchronized(test) {
                test.transferredBytes += count
            }
        }
    }
}
