/*
 * Answers queries chosen by an integer mode: mode 0 asks an ApiErrorChecker whether a Throwable is
 * retryable. Modes 1 and 2 return the available and total bytes of a directory through StatFs.
 */
package app.location

import android.os.StatFs
import app.diag.StorageStatsProvider
import java.io.File

class StorageStatsFunction(private val mode: Int, private val receiver: Any) : Function1<Any, Any?> {

    override fun invoke(arg: Any): Any? {
        return when (mode) {
            0 -> (receiver as ApiErrorChecker).isRetryable(arg as Throwable)
            1 -> {
                val path = arg as String
                val provider = receiver as StorageStatsProvider
                // A path that is missing or not a directory yields 0 rather than an error.
                val statFs = if (File(path).isDirectory) StatFs(path) else null
                when {
                    statFs == null -> 0L
                    // Blocks times block size gives bytes, for example 1000 × 4096 = 4,096,000;
                    // the int getters are widened to Long before multiplying.
                    provider.sdkCheck.check() -> statFs.availableBlocksLong * statFs.blockSizeLong
                    else -> statFs.availableBlocks.toLong() * statFs.blockSize.toLong()
                }
            }
            2 -> {
                val path = arg as String
                val provider = receiver as StorageStatsProvider
                val statFs = if (File(path).isDirectory) StatFs(path) else null
                when {
                    statFs == null -> 0L
                    // Same as mode 1, but it counts every block, so the result is the total
                    // capacity.
                    provider.sdkCheck.check() -> statFs.blockCountLong * statFs.blockSizeLong
                    else -> statFs.blockCount.toLong() * statFs.blockSize.toLong()
                }
            }
            else -> {
                (receiver as ke.i0_2).a(arg as Throwable)
                Unit
            }
        }
    }
}
