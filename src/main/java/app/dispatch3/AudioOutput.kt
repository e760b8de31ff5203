package app.dispatch3

import java.util.concurrent.ExecutorService

/**
 * The executor that releases audio tracks in the background, shared by all outputs: it is shut
 * down when no release is pending, under [releaseExecutorLock].
 */
object AudioOutput {
    @JvmField
    val releaseExecutorLock = Any()

    @JvmField
    var pendingReleaseCount = 0

    @JvmField
    var releaseExecutor: ExecutorService? = null
}
