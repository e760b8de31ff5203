package core

import android.util.Log

/** The debug log of in-app messages. */
object Logging {
    private const val TAG = "FIAM.Display"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
