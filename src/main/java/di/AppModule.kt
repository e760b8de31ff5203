package di

import unlock.UnlockChecker

/**
 * App-wide objects for screens that have no application at hand; the application sets them at
 * start.
 */
object AppModule {
    /** Tells whether the full version is unlocked. */
    lateinit var appUnlockRepository: UnlockChecker

    /** The store page of this app, where the rater sends the user to rate it. */
    val appStoreUrl: String
        get() = "https://play.google.com/store/apps/details?id=" + app.ads3.RadioApplication.instance.packageName
}
