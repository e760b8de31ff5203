package app.deeplink

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.ads.AdsConfig
import app.ads3.RadioApplication
import com.tordato.countryradios.CountryRadiosApplication

/** The application's default preferences, the storage every screen shares. */
internal fun RadioApplication.getAppWideStorage(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

/** The ads and UI settings from the remote config. */
internal val CountryRadiosApplication.adsConfig: AdsConfig get() = uiRemoteConfig
