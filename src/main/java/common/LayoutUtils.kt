package common

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.LayoutInflater

/**
 * Inflater and process helpers for the app's custom views and its Application.
 */
object LayoutUtils {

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
