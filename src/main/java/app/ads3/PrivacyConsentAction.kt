/*
 * Applies one consent snapshot to a single ad SDK chosen by index. Index 0 sets AppLovin user
 * consent, 1 grants or denies Tappx personal-info consent, and any other index writes Unity's
 * gdpr.consent metadata. Every branch dereferences consent with !!, so a null snapshot throws.
 */
package app.ads3

import app.json.ConsentSnapshot
import com.applovin.sdk.AppLovinPrivacySettings
import com.tappx.sdk.android.Tappx
import com.unity3d.ads.metadata.MetaData

class PrivacyConsentAction(
    val application: RadioApplication,
    val consent: ConsentSnapshot?,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // AppLovin consent follows the additional-consent entry for id 1301, not the TCF
                // purposes.
                val additionalConsent = consent!!.additionalConsent
                val context = application
                AppLovinPrivacySettings.setHasUserConsent(additionalConsent.hasConsentFor("1301"), context)
            }
            1 -> {
                val consent = consent!!
                val hasConsent = consent.hasConsent()
                val app = application
                val tcString = consent.tcString
                val privacyManager = Tappx.getPrivacyManager(app)
                // The TC string reaches Tappx only on a grant, and a denial makes no
                // setGDPRConsent call.
                if (hasConsent) {
                    privacyManager.grantPersonalInfoConsent()
                    privacyManager.setGDPRConsent(tcString)
                } else {
                    privacyManager.denyPersonalInfoConsent()
                }
            }
            else -> {
                val additionalConsent = consent!!.additionalConsent
                val context = application
                val hasConsent = additionalConsent.hasConsentFor("3234")
                val metaData = MetaData(context)
                metaData.set("gdpr.consent", hasConsent)
                // The metadata takes effect for Unity Ads only once commit() is called.
                metaData.commit()
            }
        }
    }
}
