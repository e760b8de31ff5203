package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Saves the app's preferences when playback stops or the media service ends.
 *
 * Plainest form: the pending edits of [SharedPreferences] are written to disk.
 */
object PreferencesSaver {

    fun save(context: Context, sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().commit()
    }
}
