/*
 * Two no-argument actions: one opens the consent form or a non-GDPR consent screen depending on
 * enabled, and the other reports the alarm time as a user property to the tracker's destinations.
 */
package app.settings.actions

import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.consent.ConsentManager
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity
import com.garlano.ituner.preference.TimePreference
import java.util.Locale

class ScheduleOrConsentAction (
        private val enabled: Boolean,
        private val consentManager: ConsentManager,
        private val activity: FragmentActivity
) : () -> Unit {

    private val action = {
        if (enabled) {
            consentManager.showConsentForm(activity, forceShowForm = true)
        } else {
            activity.startActivity(Intent(activity, NotGdprConsentActivity::class.java))
        }
    }

    override fun invoke() {
        action()
    }
}
/**
 * Converts the time parsed from key into minutes since midnight and reports the enabled state
 * together with a ten-minute window.
 */
internal class AlarmTimePropertyAction (
        key: String,
        analyticsTracker: AnalyticsTracker,
        private val enabled: Boolean
) : () -> Unit {
    private val action = {
        val time = TimePreference.parseHour(key) * 60 + TimePreference.parseMinute(key)
        if (time in 0..1439) {
            val enableText = if (enabled) "ALARM_TIME_ENABLED" else "ALARM_TIME_DISABLED"

            // Ten-minute slot containing the alarm time
            val hour = time / 60
            // Rounds minutes down to a multiple of ten, e.g. 07:34 gives time 454, hour 7, min 30
            // and the range 07:30-07:39.
            val min = time % 60 / 10 * 10
            val rangeText = "${String.format(Locale.ROOT, "%02d:%02d", hour, min)}-${String.format(Locale.ROOT, "%02d:%02d", hour, min+9)}"

            AppHelpers.setUserPropertyForAll(enableText, rangeText, analyticsTracker.destinations)
        }
    }

    override fun invoke() {
        action()
    }
}
