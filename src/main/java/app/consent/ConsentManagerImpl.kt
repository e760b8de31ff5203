package app.consent

/** The consent manager the app builds: Google's UMP manager. */
typealias ConsentManagerImpl = GoogleConsentManager
