package app.prefs

import android.content.Context

/**
 * Names of the app's shared preference files.
 */
object PreferenceNames {

    /** The default preferences file, the one the settings screen writes: "<package>_preferences". */
    @JvmStatic
    fun defaultName(context: Context): String = context.packageName + "_preferences"

    /** The same file as [defaultName]. */
    @JvmStatic
    fun defaultFileName(context: Context): String = defaultName(context)
}
