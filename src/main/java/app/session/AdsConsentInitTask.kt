package app.session

import android.content.Context
import app.callbacks.ConsentWaiter
import app.deeplink.ClickHandler
import com.tordato.countryradios.CountryRadiosApplication
import com.google.common.util.concurrent.d_2
import coroutines.Dispatchers2
import app.prefs.ConsentPrefs
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Runs start-up step 3, registers the consent listener, waits for the consent manager
 * and then launches [AdsConsentFollowUpTask].
 */
class AdsConsentInitTask(
    private val application: CountryRadiosApplication
) {
    suspend fun run() {
        val sharedPreferences = application.getSharedPreferences(
            ConsentPrefs.getPreferencesName(application),
            Context.MODE_PRIVATE
        )
        // A null preferences object counts as no stored answer.
        val alreadyProvidedConsent =
            sharedPreferences?.contains("pref_other_consent_personalized_ads") ?: false

        val changeDefaultsCmp = StartupStep(application, 3)
        d_2.r(changeDefaultsCmp)
        // Starts true only when no personalized-ads answer has been stored yet.
        val consentConfirmed = AtomicBoolean(!alreadyProvidedConsent)
        // Registered before the wait, so it is already in place while waiting for the consent
        // manager.
        application.getConsentManager().consentListeners.add(
            ClickHandler(
                1, application, consentConfirmed
            )
        )
        ConsentWaiter.awaitConsent(application.getConsentManager())

        Dispatchers2.scope.launch(block = AdsConsentFollowUpTask(application, application, null))
    }
}
