package app.unlimited

import unlock.UnlockChecker

/**
 * The unlimited-plays products (a consumable and a premium subscription) named in the app's
 * metadata, and the repository that tells whether the app is unlocked.
 */
object UnlimitedPlays {
    var productId: String? = null
    var premiumProductId: String? = null
    var unlockRepository: UnlockChecker? = null
}
