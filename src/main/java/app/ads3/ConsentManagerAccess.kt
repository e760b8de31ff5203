package app.ads3

import app.consent.ConsentManager

/** The application's ads consent, as the setup coroutines name it. */
val RadioApplication.consentManager: ConsentManager get() = adsConsent
