package app.personalization

import android.content.Context
import app.prefs.PreferenceNames

/**
 * The stored answer to personalised ads, in the default preferences under the key the consent
 * screens write ("pref_other_consent_personalized_ads").
 */
object PersonalizedAdsConsent {
    private const val KEY = "pref_other_consent_personalized_ads"

    /** The TCF purposes that personalised ads need: store, select basic ads, personalised ads. */
    @JvmField
    val requiredPurposes: Set<Int> = setOf(1, 3, 4)

    /** The stored answer, or null when none is stored yet. */
    @JvmStatic
    fun get(context: Context): Boolean? {
        val preferences = context.getSharedPreferences(PreferenceNames.defaultFileName(context), 0)
        return if (preferences.contains(KEY)) preferences.getBoolean(KEY, false) else null
    }

    @JvmStatic
    fun set(context: Context, granted: Boolean) {
        context.getSharedPreferences(PreferenceNames.defaultFileName(context), 0).edit().putBoolean(KEY, granted).apply()
    }
}
