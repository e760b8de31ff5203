package speedtest

import java.util.concurrent.ExecutorService

/** A UDP channel with the [executor] of its reads: closed, its executor stopped, then released. */
interface ChannelController {
    val executor: ExecutorService

    fun closeChannel()

    fun release()
}
