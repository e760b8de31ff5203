package app.diag

/** The outcome of a download that a [DownloadListener] is told of. */
open class DownloadResult {
    companion object {
        /** The server answered 304: the cached copy stands. */
        @JvmField
        val NOT_MODIFIED = DownloadResult()

        /** The download failed for good (unknown host, or out of retries). */
        @JvmField
        val FAILED = DownloadResult()
    }
}

/** A completed download with its body. */
class DownloadSuccess(val bytes: ByteArray) : DownloadResult()

/** A download that failed with [error]. */
class DownloadError(val error: Exception) : DownloadResult()
