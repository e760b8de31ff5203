package app.ads3

import app.json.ConsentSnapshot
import app.logging.Logger

/**
 * Hands a changed consent [snapshot] to the ad network of the [ConsentListener] mode that posts it
 * (kind 0 mode 3, 1 mode 4, 3 mode 5, 4 any other mode). The code names no SDK call for them, so
 * the step only logs whether consent was given.
 */
class ConfigSuccess(val snapshot: ConsentSnapshot, val kind: Int) : () -> Unit {
    override fun invoke() {
        Logger.debug("Consent changed for ad network step %d: %s", kind, snapshot.hasConsent())
    }
}
