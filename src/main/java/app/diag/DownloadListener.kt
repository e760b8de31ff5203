package app.diag

/** Told of a download's progress (bytes read so far) and of its one outcome. */
interface DownloadListener {
    fun onProgress(bytes: Int)

    fun onResult(result: DownloadResult)
}
