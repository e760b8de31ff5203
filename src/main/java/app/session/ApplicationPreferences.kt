package app.session

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.ads3.RadioApplication

/** The application's default preferences, which the ad capping state is saved to. */
internal val RadioApplication.sharedPreferences: Lazy<SharedPreferences>
    get() = lazyOf(PreferenceManager.getDefaultSharedPreferences(this))
