package cmp

import android.content.Context
import androidx.preference.PreferenceManager

/** The state of the user's answer to the consent form (IAB TCF strings in the default preferences). */
object ConsentStatus {
    /** True once the stored purpose consents grant every purpose; a missing answer is not complete. */
    @JvmStatic
    fun isCompleted(context: Context): Boolean {
        val purposes = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_PurposeConsents", null)
        return !purposes.isNullOrEmpty() && purposes.all { it == '1' }
    }
}
