package streams

import android.util.Log
import java.io.Closeable
import java.io.InputStream

/** Reading a whole stream, and closing quietly. */
object StreamUtils {
    /** The stream's bytes as UTF-8 text. */
    @JvmStatic
    fun readAsString(stream: InputStream): String = stream.bufferedReader().readText()

    /** Closes [closeable] if there is one; a failure is logged with [message]. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
