package logging

import android.util.Log
import com.criteo.publisher.logging.LogMessage

/** Writes the ad SDK's log messages to the Android log under [tag], at each message's level. */
class AdLogger(private val tag: String) {

    fun log(message: LogMessage) {
        val text = message.message ?: ""
        val throwable = message.throwable
        Log.println(message.level, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
