// Compile-time stand-ins for the Facebook SDK's file download task and its completion action,
// under the names app/rules/RuleCacheLoader.kt uses;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package download

import java.io.File

/** Stand-in for an action handed the model's listener. */
interface Action {
    fun invoke(listener: Any?)
}

/** Stand-in for the download of [url] into [file]. */
class DownloadTask(url: String, file: File, callback: Any) {
    init {
        unreachable()
    }

    fun execute(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
