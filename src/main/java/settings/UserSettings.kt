package settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.common.util.concurrent.c_2

/** The user's settings: the app's default shared preferences. */
object UserSettings {

    @JvmStatic
    fun getInstance(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(c_2.j())
}
