/*
 * Loads the consent form after a five-second pause; cancelling the coroutine during the pause
 * skips the load.
 */
package app.consent

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun consentFormDelay(manager: GoogleConsentManager, activity: Activity) {
    delay(5000L)
    manager.loadConsentForm(activity)
}
