package app.core

import app.consent.ConsentManager
import app.consent.GoogleConsentManager
import com.google.android.ump.ConsentInformation

/** The UMP consent information of the consent manager. */
internal fun ConsentManager.consentInformation(): ConsentInformation =
    (this as GoogleConsentManager).getConsentInformation()

/** Ends the consent set-up with its result: the same as [ConsentManager.publishConsentResult]. */
internal fun ConsentManager.finishInitialization(success: Boolean, wasAccepted: Boolean) =
    publishConsentResult(success, wasAccepted)

/** The name of the consent status of [information], for the log. */
internal fun ConsentManager.Companion.describe(information: ConsentInformation): String =
    GoogleConsentManager.getConsentStatusName(information)
