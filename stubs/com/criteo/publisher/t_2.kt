// Stand-in for the Criteo publisher SDK, which is not served here: its two log handlers.
package com.criteo.publisher

import android.util.Log
import com.criteo.publisher.logging.LogMessage

/**
 * A log handler of [provider]'s loggers: kind 0 writes to the console (the Android log); kind 1
 * would report to the SDK's server, which can't be had here, so it keeps its messages in the Android
 * log at debug level.
 */
class t_2(val provider: w_2, val kind: Int) {
    fun log(tag: String, message: LogMessage) {
        val text = message.message ?: ""
        if (kind == 0) {
            Log.println(message.level, tag, text + (message.throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        } else {
            Log.d(tag, "remote log (not sent): " + (message.logId ?: "") + " " + text)
        }
    }
}
