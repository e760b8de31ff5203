package alerts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short user messages shown from receivers and services, which have no screen of their own.
 */
object CommonUtils {
    /**
     * Shows the string resource as a long toast on the main thread, after delayMillis (0 shows it
     * at once).
     */
    @JvmStatic
    fun showMessage(context: Context, messageRes: Int, delayMillis: Long) {
        val appContext = context.applicationContext
        Handler(Looper.getMainLooper()).postDelayed({
            Toast.makeText(appContext, messageRes, Toast.LENGTH_LONG).show()
        }, delayMillis)
    }
}
