package regiondetail

import android.content.Context
import app.screens.menu.getBooleanPreference

/** The app's stored settings as the region and world screens read them. */
object Preferences {

    /** The flag stored under the key named by [keyRes], or [defaultValue] when none is stored. */
    @JvmStatic
    fun getBoolean(context: Context?, keyRes: Int, defaultValue: Boolean): Boolean =
        context!!.getBooleanPreference(keyRes, defaultValue)
}
