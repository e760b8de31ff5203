package balloon

import android.content.SharedPreferences

/**
 * The tooltips' (balloons') stored state; one instance over the preferences file that
 * [instance]'s creator opens.
 */
class BalloonPrefs {
    companion object {
        @JvmStatic
        var instance: BalloonPrefs? = null

        @JvmStatic
        var sharedPreferences: SharedPreferences? = null
    }
}
