package app.interstitial

import android.app.Activity
import app.ads3.AutoCloseInterstitialCallbacks

/**
 * Closes an ad on behalf of [kind]'s caller. Kind 11: the auto-close countdown of
 * [AutoCloseInterstitialCallbacks] ran out, so the ad counts as closed automatically and its
 * activity finishes.
 */
class CloseAdAction(val kind: Int, val target: Any?, val owner: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> {
                (owner as AutoCloseInterstitialCallbacks).autoClosed.set(true)
                (target as Activity).finish()
            }
        }
    }
}
