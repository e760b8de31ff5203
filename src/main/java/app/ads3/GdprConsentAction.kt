/*
 * Forwards a GDPR consent flag when invoked. Kind 0 grants or denies consent through HyBid's user
 * data manager, and any other kind sets Vungle's GDPR status with message version "1.0.0".
 */
package app.ads3

import app.hybid.HyBidSettings
import com.vungle.ads.VunglePrivacySettings
import net.pubnative.lite.sdk.HyBid

class GdprConsentAction(private val consent: Boolean, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> { // HyBid
                // HyBid is left untouched when no app token is configured.
                if (!HyBidSettings.appToken.isBlank()) {
                    val userDataManager = HyBid.getUserDataManager()
                    if (consent) {
                        userDataManager.grantConsent()
                    } else {
                        userDataManager.denyConsent()
                    }
                }
            }
            1 -> { // Vungle
                VunglePrivacySettings.setGDPRStatus(consent, "1.0.0")
            }
            else -> {
                VunglePrivacySettings.setGDPRStatus(consent, "1.0.0")
            }
        }
    }
}
