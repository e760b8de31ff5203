/*
 * Chooses at start-up whether step 1 or step 2 runs, using the MyTraffic remote flag and the
 * consent manager's answers.
 */
package app.session

import app.ads3.CmpConsentListener
import app.callbacks.ConsentWaiter
import com.tordato.countryradios.CountryRadiosApplication

/**
 * Waits for the consent manager and then runs start-up step 1 or 2, as long as
 * [MyTrafficEnabledCheck] allows it.
 */
class ConsentGateTask(
    private val application: CountryRadiosApplication
) {
    suspend fun run() {
        val disableConsent = StartupStep(application, 1)
        val enableConsent = StartupStep(application, 2)
        val mytrafficEnabled = MyTrafficEnabledCheck()
        var consentGiven = true
        // With the flag off, step 2 runs at once, and the consent wait and every later check are
        // skipped.
        if (!mytrafficEnabled()) {
            enableConsent()
            consentGiven = false
        }

        if (consentGiven) {
            val cmpConsentManager = application.adsConsent
            ConsentWaiter.awaitConsent(cmpConsentManager)
            consentGiven = true
        }

        if (consentGiven) {
            // The flag is read again after the wait, so a value that turned off in the meantime
            // still leads to step 2.
            if (!mytrafficEnabled()) {
                enableConsent()
                consentGiven = false
            }
        }

        if (consentGiven) {
            val isAvailable = application.adsConsent.isPrivacyFormAvailable()
            // A ready privacy form picks the step by GDPR applicability: applicable gives step 1,
            // otherwise step 2. Without the form, the choice passes to a CmpConsentListener
            // holding the flag check and step 1.
            if (isAvailable) {
                val applicable: Boolean = application.adsConsent.isGdprApplicable()
                if (applicable) {
                    disableConsent()
                } else {
                    enableConsent()
                }
            } else {
                // Left to a listener of the consent manager
                val listeners = application.adsConsent.consentListeners
                listeners.add(
                    CmpConsentListener(mytrafficEnabled, disableConsent, application, 1)
                )
            }
        }
    }
}
