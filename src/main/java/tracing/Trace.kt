package tracing

import android.util.Log

/** Debug log of the network diagnostics SDK's components; messages are String.format patterns. */
object Trace {
    private const val TAG = "Trace"

    @JvmStatic
    fun debug(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }
}
