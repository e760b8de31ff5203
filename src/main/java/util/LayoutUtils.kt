package util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.tordato.countryradios.R

/** Helpers for the main screen: its navigation controller, toasts and argument checks. */
object LayoutUtils {

    /** The controller of the activity's navigation host (`nav_host_fragment`). */
    @JvmStatic
    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Shows [text] as a toast; [duration] is [Toast.LENGTH_SHORT] (0) or [Toast.LENGTH_LONG] (1). */
    @JvmStatic
    fun showToast(context: Context?, duration: Int, text: CharSequence) {
        context ?: return
        Toast.makeText(context, text, duration).show()
    }

    /** Returns [value], or throws a [NullPointerException] with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
