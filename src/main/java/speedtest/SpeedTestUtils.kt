package speedtest

import java.io.Closeable
import java.io.IOException

/** Small helpers of the speed test's threads. */
object SpeedTestUtils {
    /** Sleeps [millis]; an interrupt ends the sleep and stays set, so the caller's loop ends. */
    @JvmStatic
    fun sleep(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    /** Closes [closeable], if any, and ignores a failure to close. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Logger.logException("SpeedTestUtils", e)
        }
    }
}
