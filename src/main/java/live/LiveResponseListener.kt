package live

import app.diag.DownloadError
import app.diag.DownloadListener
import app.diag.DownloadResult
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Hears the download of a live video check for [checker]: a failed download makes
 * [correctResponse] false; any outcome releases [latch].
 */
class LiveResponseListener(
    @JvmField val checker: Any,
    @JvmField val correctResponse: Ref.BooleanRef,
    @JvmField val latch: CountDownLatch,
) : DownloadListener {
    override fun onProgress(bytes: Int) {}

    override fun onResult(result: DownloadResult) {
        if (result === DownloadResult.FAILED || result is DownloadError) {
            correctResponse.element = false
        }
        latch.countDown()
    }
}
