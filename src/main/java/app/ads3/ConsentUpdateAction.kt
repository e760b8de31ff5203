/*
 * Applies a consent decision when invoked, with the constructor used choosing the target. The
 * (consent, tcString) form sends a GDPR JSON object to InMobi. The (application, consent) form
 * passes consent to ConsentManager.setDataCollection. payload holds the string or the application
 * and is cast to match kind.
 */
package app.ads3

import app.consent2.ConsentManager
import com.tordato.countryradios.CountryRadiosApplication
import com.inmobi.sdk.InMobiSdk
import org.json.JSONObject

class ConsentUpdateAction private constructor(private val kind: Int, private val consent: Boolean, private val payload: Any?) : Function0<Unit> {

    constructor(application: CountryRadiosApplication, consent: Boolean) : this(1, consent, application)

    constructor(consent: Boolean, tcString: String) : this(0, consent, tcString)

    override fun invoke() {
        when (kind) {
            0 -> {
                val consentString = payload as String
                val gdprParams = JSONObject()
                gdprParams.put(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES, if (consent) "1" else "0")
                // When consent is false only the applies flag "0" is sent, with no consent string
                // and no availability flag.
                if (consent) {
                    gdprParams.put(InMobiSdk.IM_GDPR_CONSENT_IAB, consentString)
                    gdprParams.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                }
                InMobiSdk.updateGDPRConsent(gdprParams)
            }
            1 -> {
                val app = payload as CountryRadiosApplication
                ConsentManager.setDataCollection(app, consent)
            }
        }
    }
}
