package speedtest

import java.util.concurrent.CyclicBarrier

/**
 * An upload measurement: its threads wait at [barrier] to start together, then each runs
 * [runUpload]; a failure goes to [errorListener] with the time elapsed.
 */
abstract class UploadTest(
    @JvmField val barrier: CyclicBarrier,
    @JvmField val errorListener: ErrorListener,
) {
    fun interface ErrorListener {
        fun onError(e: Exception, elapsedMs: Long)
    }

    abstract fun runUpload()

    abstract fun elapsedTime(): Long
}
