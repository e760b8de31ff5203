package di

import unlock.UnlockChecker

/**
 * App-wide objects for screens that have no application at hand; the application sets them at
 * start.
 */
object AppModule {
    /** Tells whether the full version is unlocked. */
    lateinit var appUnlockRepository: UnlockChecker

    /** The app's page in the Play Store, shared with what plays and opened to rate the app. */
    const val appStoreUrl = "https://play.google.com/store/apps/details?id=com.tordato.countryradios"
}
