/*
 * Opens the app's default-named shared preferences in private mode and names the key for the
 * personalized-ads consent setting.
 */
package app.consent.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferenceNames

class ConsentPrefs (application: Application){
    val preferences: SharedPreferences = application.getSharedPreferences(PreferenceNames.defaultName(application), Context.MODE_PRIVATE)
    val personalizedAdsKey = "pref_other_consent_personalized_ads"
}
