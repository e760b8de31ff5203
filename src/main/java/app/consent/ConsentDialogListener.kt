/*
 * Adapts one PlaybackCallback to three consent-result jobs, chosen by kind, with target cast to
 * match. Kind 0 resumes a suspended coroutine when onStop arrives. Kind 1 reacts to state changes
 * for a RadioApplication. Any other kind starts StartupCoroutine on onStop. Each kind ignores the
 * other event.
 */
package app.consent

import android.os.Handler
import android.os.Looper
import app.playback.callbacks.PlaybackCallback
import app.ads3.StartupCoroutine
import app.ads3.RadioApplication
import com.tordato.countryradios.CountryRadiosApplication
import ads.manager.AdManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConsentDialogListener(
    private val target: Any,
    private val kind: Int,
) : PlaybackCallback {

    override fun onStop() {
        when (kind) {
            0 -> (target as Continuation<Unit>).resume(Unit)
            1 -> ignoreNothing()
            else -> GlobalScope.launch(block = StartupCoroutine(target as CountryRadiosApplication))
        }
    }

    override fun onStateChanged(success: Boolean, gdprApplicable: Boolean, canRequestAds: Boolean) {
        when (kind) {
            0 -> ignoreFlagsFirst(success, gdprApplicable, canRequestAds)
            1 -> {
                // This branch acts only outside GDPR: with gdprApplicable true nothing is
                // signalled or posted.
                if (gdprApplicable) {
                    return
                }
                AdManager.onCmpChanged()
                val application = target as RadioApplication
                // The != true test catches both null and false from getStoredConsent, so the task
                // is posted unless that call returns exactly true.
                if (application.adsConsent.getStoredConsent() != true) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(ListenerPostTask(application, 23))
                }
            }
            else -> ignoreFlagsSecond(success, gdprApplicable, canRequestAds)
        }
    }

    private fun ignoreNothing() {}

    private fun ignoreFlagsFirst(success: Boolean, gdprApplicable: Boolean, canRequestAds: Boolean) {}

    private fun ignoreFlagsSecond(success: Boolean, gdprApplicable: Boolean, canRequestAds: Boolean) {}
}
