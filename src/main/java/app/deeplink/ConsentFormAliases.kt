package app.deeplink

import android.app.Activity
import app.ads3.RadioApplication
import app.consent.ConsentManager
import com.tordato.countryradios.screens.main.MainActivity

/** Shows the consent form when the full version is locked, as [MainActivity.showConsentFormIfLocked]. */
internal suspend fun MainActivity.Companion.awaitAppUnlock(activity: MainActivity) =
    showConsentFormIfLocked(activity)

/** The consent manager, which shows its form over an activity. */
internal fun RadioApplication.getActivityHandler(): ConsentManager = consentManager()

/** Shows the consent form over [activity], as [ConsentManager.showForm] does. */
internal fun ConsentManager.handle(activity: Activity, forceShowForm: Boolean) = showForm(activity, forceShowForm)
