package di

import unlock.UnlockChecker

/**
 * App-wide objects for screens that have no application at hand; the application sets them at
 * start.
 */
object AppModule {
    /** Tells whether the full version is unlocked. */
    lateinit var appUnlockRepository: UnlockChecker
}
