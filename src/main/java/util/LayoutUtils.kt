package util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.tordato.countryradios.R

/**
 * Helpers for the screens and the Application: the main screen's navigation controller, toasts,
 * the keyboard, inflaters, the process check and argument checks. `common.LayoutUtils` and
 * `app.view.LayoutUtils` name this same object.
 */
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

    /** Hides the soft keyboard from [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The inflater of [context]. */
    @JvmStatic
    fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    /**
     * True when this process is the app's main one, whose name is the package name; a process
     * that is not listed counts as the main one.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val pid = Process.myPid()
        val name = manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
            ?: return true
        return name == context.packageName
    }
}
