package app.debug

import android.util.Log

/** The app's debug log of player events. */
class DebugLog {
    /** Writes [message] to the Android log. */
    fun log(message: String) {
        Log.d("DebugLog", message)
    }

    companion object {
        @JvmStatic
        val instance = DebugLog()
    }
}
