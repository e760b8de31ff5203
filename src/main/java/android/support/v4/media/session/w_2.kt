package android.support.v4.media.session

import android.util.Log
import org.json.JSONObject

/**
 * Shared string and logging helpers of the media browser service and the diagnostics tasks.
 */
object w_2 {

    /** Logs a warning under [tag]: [message] followed by [value]. */
    @JvmStatic
    fun t(message: String, value: String?, tag: String) {
        Log.w(tag, message + value)
    }

    /** The task config stored when the configured one can't be mapped: an empty one. */
    @JvmStatic
    fun r(@Suppress("UNUSED_PARAMETER") mapper: Any?): JSONObject = JSONObject()

    /** A task's log prefix and message: "[name:id" followed by [message], which closes the bracket. */
    @JvmStatic
    fun h(taskName: String, taskId: Long, message: String): String = "[$taskName:$taskId$message"

    /** Appends the four parts to [builder] in order. */
    @JvmStatic
    fun v(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}
