package app.consent

import android.app.Activity
import android.app.Application
import androidx.preference.PreferenceManager
import app.logging.Logger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.metrics.Trace

/**
 * The consent manager over Google's User Messaging Platform: it updates the consent information,
 * shows the consent form when consent is required (or when asked to) and publishes the result to
 * the waiting callbacks.
 */
class GoogleConsentManager(application: Application) : ConsentManager(application) {

    @get:JvmName("lazyConsentInformation")
    private val consentInformation: ConsentInformation by lazy {
        ServiceProvider(application, 0).invoke() as ConsentInformation
    }

    /** Whether the next form is the first one this run shows; a forced form is a repeated one. */
    @Volatile
    private var firstPopup = true

    fun getConsentInformation(): ConsentInformation = consentInformation

    override fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /** GDPR applies when the consent platform stored IABTCF_gdprApplies = 1. */
    override fun isGdprApplicable(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(application).getInt("IABTCF_gdprApplies", 0) == 1

    override fun isPrivacyFormAvailable(): Boolean = consentInformation.isConsentFormAvailable

    /**
     * Updates the consent information, then publishes the result; the form is loaded when consent
     * is required or [forceShowForm] is set, and a form is available.
     */
    override fun showConsentForm(activity: Activity, forceShowForm: Boolean) {
        synchronized(lock) {
            // The callbacks queued before the request hear onStop now, as later ones do on PENDING.
            if (status == ConsentStatus.NONE) pendingCallbacks.forEach { MainThreadPoster(ListenerNotifyTask(this, it, 0)) }
            status = ConsentStatus.PENDING
        }
        firstPopup = !forceShowForm
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                Logger.instance.log("Consent info updated (status=" + getConsentStatusName(consentInformation) + ")")
                val required = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                if ((required || forceShowForm) && consentInformation.isConsentFormAvailable) {
                    loadConsentForm(activity)
                }
                publishConsentResult(true, canRequestAds())
            },
            { error ->
                Logger.instance.log("Consent info update failed " + error.errorCode + ": \"" + error.message + "\"")
                publishConsentResult(false, canRequestAds())
            },
        )
    }

    /** Loads the consent form and shows it on [activity]; a failed load is logged. */
    override fun loadConsentForm(activity: Activity) {
        val trace = Trace.create("consent_form_load")
        trace.start()
        UserMessagingPlatform.loadConsentForm(
            activity,
            ConsentFormHandler(firstPopup, this, activity, trace),
        ) { error ->
            runCatching { trace.stop() }
            Logger.instance.log("ConsentForm failed to load " + error.errorCode + ": \"" + error.message + "\"")
        }
    }

    companion object {
        /** The name of the consent status of [information], for the log. */
        fun getConsentStatusName(information: ConsentInformation): String =
            when (information.consentStatus) {
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> "NOT_REQUIRED"
                ConsentInformation.ConsentStatus.REQUIRED -> "REQUIRED"
                ConsentInformation.ConsentStatus.OBTAINED -> "OBTAINED"
                else -> "UNKNOWN"
            }
    }
}
