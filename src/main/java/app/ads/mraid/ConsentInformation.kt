package app.ads.mraid

import app.consent.GoogleConsentManager

/** The UMP consent information, whose status tells whether consent is still unknown (0). */
internal fun GoogleConsentManager.consentInformation() = getConsentInformation()
