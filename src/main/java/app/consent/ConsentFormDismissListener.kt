/*
 * Handles the dismissal of the consent form by logging the status and any form error. Once the
 * user has answered under GDPR, it turns the stored IAB TCF values into a ConsentSnapshot. The
 * snapshot joins the TC string, the parsed Google Additional Consent ids and a consent mode. It is
 * recorded with an answer timestamp and a cookie flag. It is then handed to each consent listener,
 * together with the consentRequired value this listener was built with.
 */
package app.consent

import androidx.preference.PreferenceManager
import app.additionalconsent.AdditionalConsent
import app.additionalconsent.AdditionalConsentDefaults
import app.additionalconsent.AdditionalConsentV1
import app.additionalconsent.AdditionalConsentV2
import app.consentmode.ConsentMode
import app.logging.Logger
import app.util.MiscUtils
import app.json.ConsentSnapshot
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormDismissListener(
    private val manager: GoogleConsentManager,
    private val consentRequired: Boolean
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        val googleManager = manager
        val loader = Logger.instance
        val consentInformation = googleManager.getConsentInformation()
        loader.log("Form dismissed (status=" + GoogleConsentManager.getConsentStatusName(consentInformation) + "). Has error? " + error)
        if (error != null) {
            loader.log("Dismiss error " + error.errorCode + ": \"" + error.message + "\"")
        }
        // 3 is OBTAINED among the UMP consent statuses; a dismissal with any other status, or
        // outside GDPR, only logs.
        if (googleManager.getConsentInformation().consentStatus == 3 && googleManager.isGdprApplicable()) {
            val context = googleManager.application
            // A missing TC string becomes empty rather than null.
            val tcString = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_TCString", null) ?: ""
            val additionalConsentString = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_AddtlConsent", null)

            // Google Additional Consent string: "<version>~<consented ids>[~dv.<disclosed ids>]"
            val additionalConsent: AdditionalConsent = if (additionalConsentString == null) {
                AdditionalConsentDefaults.EMPTY
            } else {
                runCatching<AdditionalConsent> {
                    // Examples: "1~1.35.41" gives V1 ids [1, 35, 41]; "2~1.35~dv.9.12" gives V2
                    // consented [1, 35] and disclosed [9, 12].
                    val parts = additionalConsentString.split('~')
                    val version = parts[0]
                    if (version == "1") {
                        val payload = parts[1]
                        AdditionalConsentV1(payload.split("."))
                    } else {
                        if (version != "2") {
                            throw RuntimeException("Unrecognized version " + version + " for Google Additional Consent Mode")
                        }
                        val consented = parts[1]
                        // A version 2 string lacking the third part throws IndexOutOfBounds here,
                        // which the getOrElse below turns into EMPTY.
                        val disclosed = parts[2]
                        val consentedIds = consented.split(".")
                        val disclosedPayload = disclosed.removePrefix("dv.")
                        // A bare "dv." leaves an empty payload, which gives no disclosed ids
                        // rather than one empty id.
                        val disclosedIds = if (disclosedPayload.length > 0) disclosedPayload.split(".") else emptyList()
                        AdditionalConsentV2(consentedIds, disclosedIds)
                    }
                }.getOrElse { e ->
                    Logger.instance.logError(e, "Error parsing Additional Consent data")
                    // Any parse failure, including an unknown version, is logged, reported to
                    // Crashlytics and replaced by EMPTY, so the snapshot is still sent.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    AdditionalConsentDefaults.EMPTY
                }
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val purposeConsents = prefs.getString("IABTCF_PurposeConsents", null)
            // The modes are checked in order. NONE applies without both purpose strings.
            // PERSONALIZED applies when MiscUtils.hasConsent holds. NON_PERSONALIZED applies when
            // purpose 1 and purposes 2, 7, 9 and 10 pass. LIMITED_ADS applies when only 2, 7, 9
            // and 10 pass. Otherwise the mode is NONE.
            val consentMode: ConsentMode = if (purposeConsents.isNullOrBlank()) {
                ConsentMode.NONE
            } else {
                val purposeInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", null)
                if (purposeInterests.isNullOrBlank()) {
                    ConsentMode.NONE
                } else if (MiscUtils.hasConsent(context)) {
                    ConsentMode.PERSONALIZED
                } else run {
                    val consentPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    val consents = consentPrefs.getString("IABTCF_PurposeConsents", null)
                    if (!consents.isNullOrBlank()) {
                        val interests = consentPrefs.getString("IABTCF_PurposeLegitimateInterests", null)
                        if (!interests.isNullOrBlank()) {
                            val logger = Logger.instance
                            logger.tag("IABTCFUtils")
                            logger.log("IAB purposeConsents: \"" + consents + "\"")
                            logger.tag("IABTCFUtils")
                            logger.log("IAB purposeLI: \"" + interests + "\"")
                            // Purpose 1 must be consented outright, while 2, 7, 9 and 10 are
                            // judged by allPurposesConsented from both the consent and the
                            // legitimate-interest strings.
                            if (MiscUtils.isPurposeConsented(1, consents)
                                && MiscUtils.allPurposesConsented(intArrayOf(2, 7, 9, 10), consents, interests)
                            ) {
                                return@run ConsentMode.NON_PERSONALIZED
                            }
                        }
                    }
                    // Reached when purpose 1 fails or the purpose strings are blank; the same
                    // purpose check without purpose 1 decides between LIMITED_ADS and NONE.
                    val limitedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    val limitedConsents = limitedPrefs.getString("IABTCF_PurposeConsents", null)
                    val limitedAllowed = if (!limitedConsents.isNullOrBlank()) {
                        val limitedInterests = limitedPrefs.getString("IABTCF_PurposeLegitimateInterests", null)
                        !limitedInterests.isNullOrBlank() &&
                            MiscUtils.allPurposesConsented(intArrayOf(2, 7, 9, 10), limitedConsents, limitedInterests)
                    } else {
                        false
                    }
                    if (limitedAllowed) ConsentMode.LIMITED_ADS else ConsentMode.NONE
                }
            }

            val snapshot = ConsentSnapshot(consentMode, tcString, additionalConsent, 8)
            val limitedAds = consentMode == ConsentMode.LIMITED_ADS
            val currentTimeMillis = System.currentTimeMillis()
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putLong("CMP_CONSENT_LAST_ANSWER_TIMESTAMP", currentTimeMillis)
            // Limited ads writes 0 for gad_has_consent_for_cookies; every other mode removes the
            // key.
            if (limitedAds) {
                editor.putInt("gad_has_consent_for_cookies", 0)
            } else {
                editor.remove("gad_has_consent_for_cookies")
            }
            // apply() writes to disk asynchronously, so the listeners below may run before the
            // values are persisted.
            editor.apply()
            // Iterating a copy lets a listener add or remove listeners during the callback.
            googleManager.consentListeners.toList().forEach {
                it.onSourceChanged(consentRequired, snapshot)
            }
        }
    }
}
