/*
 * Forwards consent changes to one ad SDK or view, chosen by kind. The target is cast to
 * RadioApplication for kinds 0 through 4 and to NativeAdView2 otherwise, so a target of the wrong
 * type throws ClassCastException. onSourceChanged works from the consent snapshot, mostly by
 * passing action objects to d_2.r or by launching IO coroutines. onReady uses only the boolean
 * and, for most kinds, calls the AppLovin, InMobi or Tappx privacy APIs directly.
 */
package app.ads3

import ads.manager.AdManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.playback.callbacks.StateListener
import app.log.Logger
import nativead.NativeAdView2
import app.json.ConsentSnapshot
import com.applovin.sdk.AppLovinPrivacySettings
import com.inmobi.sdk.InMobiSdk
import com.tappx.sdk.android.Tappx
import com.tappx.sdk.android.TappxPrivacyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ConsentListener2(val target: Any, val kind: Int) : StateListener {
    override fun onLoading(value: Boolean) {}

    /**
     * Kinds 0, 2 and 3 dereference consent with !!, either here or inside the action. Kinds 1 and
     * 4 pass it on unchanged, and the default kind ignores it.
     */
    override fun onSourceChanged(value: Boolean, consent: ConsentSnapshot?) {
        when (kind) {
            0 -> com.google.common.util.concurrent.d_2.r(PrivacyConsentAction(target as RadioApplication, consent, 0))
            1 -> com.google.common.util.concurrent.d_2.r(ConsentStatusAction(consent, 2))
            2 -> {
                val shouldPersonalize = consent!!.hasConsent()
                com.google.common.util.concurrent.d_2.r(ConsentStatusAction2(target as RadioApplication, shouldPersonalize, 0))
            }
            3 -> com.google.common.util.concurrent.d_2.r(PrivacyConsentAction(target as RadioApplication, consent, 1))
            4 -> GlobalScope.launch(Dispatchers.IO, block = ConsentResultJob(target as RadioApplication, consent, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            else -> {
                // The view is always reset, and it is rebound only when consent is no longer
                // needed and a native ad exists, so otherwise it is left empty.
                val adView = target as NativeAdView2
                adView.reset()
                val ad = if (AdManager.needsConsent) null else AdManager.nativeAd
                if (ad != null) adView.bind(ad)
            }
        }
    }

    override fun onReady(value: Boolean) {
        when (kind) {
            0 -> {
                val application = target as RadioApplication
                // Each SDK call is wrapped so that a failure is recorded to Crashlytics instead of
                // escaping the listener.
                runCatching {
                    AppLovinPrivacySettings.setHasUserConsent(value, application)
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
            1 -> {
                val application = target as RadioApplication
                runCatching {
                    val withinEu = application.consentManager.isProbablyWithinEu
                    val consentObject = JSONObject()
                    try {
                        if (value) {
                            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                        } else {
                            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                        }
                        // The gdpr flag comes from the EU guess, not from value, so outside the EU
                        // it is "0" even when consent is given.
                        consentObject.put("gdpr", if (withinEu) "1" else "0")
                    } catch (exception: JSONException) {
                        Logger.error("Error while changing consent", exception)
                    }
                    InMobiSdk.updateGDPRConsent(consentObject)
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
            2 -> com.google.common.util.concurrent.d_2.r(ConsentStatusAction2(target as RadioApplication, value, 1))
            3 -> {
                val application = target as RadioApplication
                runCatching {
                    val privacyManager: TappxPrivacyManager = Tappx.getPrivacyManager(application)
                    if (value) {
                        privacyManager.grantPersonalInfoConsent()
                    } else {
                        privacyManager.denyPersonalInfoConsent()
                    }
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
            // Kind 4 moves the work to the IO dispatcher in GlobalScope, so it is not tied to any
            // lifecycle.
            4 -> GlobalScope.launch(Dispatchers.IO, block = ConsentChangedJob(target as RadioApplication, value))
            else -> {}
        }
    }

    private fun setAdsPersonalized(ready: Boolean) {}

    private fun setGdprConsentA(ready: Boolean) {}

    private fun setCcpaOptOut(ready: Boolean) {}

    private fun setUspPrivacy(ready: Boolean) {}

    private fun setCoppa(ready: Boolean) {}

    private fun setPersonalization(ready: Boolean) {}

    private fun setTrackingConsent(ready: Boolean) {}
}
