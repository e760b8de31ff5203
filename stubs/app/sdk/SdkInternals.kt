// Compile-time stand-ins for the diagnostics SDK's error reporter, log and default task list that
// cases of billing/DataReasonCodes.kt (never constructed by the app) use.
package app.sdk

import app.diag.TaskItemConfig

class ErrorReporter

object Logger {
    fun error(tag: String, error: Throwable) {
        throw UnsupportedOperationException("not reachable from the app")
    }

    fun debug() {
        throw UnsupportedOperationException("not reachable from the app")
    }
}

object DefaultLists {
    val defaultList: List<TaskItemConfig>
        get() = throw UnsupportedOperationException("not reachable from the app")
}
