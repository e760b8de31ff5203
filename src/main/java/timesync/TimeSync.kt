package timesync

import android.os.SystemClock
import com.google.android.exoplayer2.util.SntpClient
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The offset of the network (NTP) time from the device's elapsed real time, loaded once from the
 * NTP host that ExoPlayer's [SntpClient] names.
 */
object TimeSync {
    /** Held across a load, so two callers never load at once. */
    @JvmField
    val loaderLock = Any()

    /** Guards [offsetMs] and [isInitialized]. */
    @JvmField
    val valueLock = Any()

    /** [valueLock], under the name the DASH source's time callback uses. */
    @JvmField
    val LOCK = valueLock

    @JvmField
    var isInitialized = false

    /** NTP time minus [SystemClock.elapsedRealtime], in milliseconds. */
    @JvmField
    var offsetMs = 0L

    private const val NTP_PORT = 123
    private const val TIMEOUT_MS = 10_000
    private const val PACKET_SIZE = 48
    private const val OFFSET_1900_TO_1970_S = 2_208_988_800L

    /** Asks the NTP host once (SNTP, client mode) and returns the offset. */
    @JvmStatic
    @Throws(IOException::class)
    fun loadOffsetMs(): Long {
        val address = InetAddress.getByName(SntpClient.getNtpHost())
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(PACKET_SIZE)
            // Leap indicator 0, version 3, mode 3 (client).
            buffer[0] = ((3 shl 3) or 3).toByte()
            val requestTime = System.currentTimeMillis()
            val requestTicks = SystemClock.elapsedRealtime()
            writeTimestamp(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicks = SystemClock.elapsedRealtime()
            val responseTime = requestTime + (responseTicks - requestTicks)
            val mode = buffer[0].toInt() and 7
            val stratum = buffer[1].toInt() and 0xff
            if (mode != 4 && mode != 5) throw IOException("SNTP: untrusted mode $mode")
            if (stratum < 1 || stratum > 15) throw IOException("SNTP: untrusted stratum $stratum")
            val originateTime = readTimestamp(buffer, 24)
            val receiveTime = readTimestamp(buffer, 32)
            val transmitTime = readTimestamp(buffer, 40)
            if (transmitTime == 0L) throw IOException("SNTP: zero transmit time")
            val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            val ntpTime = responseTime + clockOffset
            return ntpTime - responseTicks
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        var seconds = 0L
        var fraction = 0L
        for (i in 0 until 4) {
            seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xff)
            fraction = (fraction shl 8) or (buffer[offset + 4 + i].toLong() and 0xff)
        }
        if (seconds == 0L && fraction == 0L) return 0L
        return (seconds - OFFSET_1900_TO_1970_S) * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + OFFSET_1900_TO_1970_S
        val fraction = (time % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
