/*
 * Runs one SDK startup step per index. Index 0 initializes AppLovin with AdMob mediation in
 * debuggable builds, 1 starts Criteo, 2 stores and applies the HyBid token, 3 disables the Tappx
 * automatic privacy disclaimer, and 4 maps TCF consent onto Firebase Analytics consent types. Any
 * other index returns the consent SharedPreferences and the numbered steps return Unit, which is
 * why the return type is Any.
 */
package app.ads3

import android.content.pm.ApplicationInfo
import app.analytics.AnalyticsDestination
import app.hybid.HyBidSettings
import com.tordato.countryradios.R
import app.logging.Logger
import app.prefs.ConsentPrefs
import app.tcf.TcfConsent
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.google.firebase.analytics.FirebaseAnalytics
import com.tappx.sdk.android.Tappx
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.vpaid.enums.AudioState
import java.util.LinkedHashMap

class SdkInitializer(val application: RadioApplication, val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val context = application
                val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                if (isDebuggable) {
                    val config = AppLovinSdkInitializationConfiguration.builder(
                        "YOUR_APPLOVIN_SDK_KEY",
                        context
                    ).setMediationProvider("admob").build()
                    AppLovinSdk.getInstance(context).initialize(config, null)
                }
            }
            1 -> {
                val app = application
                // A CriteoInitException only prints a stack trace, so a failed Criteo start does
                // not reach the caller.
                try {
                    Logger.debug("Calling Criteo.Builder() init")
                    Criteo.Builder(app, "YOUR_CRITEO_PUBLISHER_ID")
                        .debugLogsEnabled(false)
                        .init()
                } catch (exception: CriteoInitException) {
                    exception.printStackTrace()
                }
            }
            2 -> {
                val hyBidAppToken = application.getString(R.string.app_hybid_app_token)
                // The token is stored even when blank, but HyBid is initialized only for a
                // non-blank token, and then with audio muted and location updates off.
                HyBidSettings.appToken = hyBidAppToken
                if (!hyBidAppToken.isBlank()) {
                    HyBid.initialize(hyBidAppToken, application)
                    HyBid.setLocationUpdatesEnabled(false)
                    HyBid.setVideoAudioStatus(AudioState.MUTED)
                }
            }
            3 -> {
                Tappx.getPrivacyManager(application).setAutoPrivacyDisclaimerEnabled(false)
            }
            4 -> {
                fun setGoogleConsentSettings() {
                    val app = application
                    // Starts from the purposes that TcfConsent reports as consented, and the
                    // purposes granted by legitimate interest are added below.
                    val allPurposeIds = TcfConsent.getConsentedPurposes(app)
                    // TCF purpose ids 1..11, checked against the legitimate interests string
                    val legitimateInterestPurposeIds = IntArray(11) { it + 1 }
                    val prefs = app.getSharedPreferences(ConsentPrefs.getPreferencesName(app), 0)
                    val liConsentString = prefs.getString("IABTCF_PurposeLegitimateInterests", null)
                    // Position id-1 of the legitimate-interests string holds purpose id. For
                    // "1000001" the filter keeps 1 and 7, and ids beyond the string's length are
                    // skipped.
                    val grantedPurposeIds = if (liConsentString != null && !liConsentString.isBlank()) {
                        legitimateInterestPurposeIds.filter { id ->
                            id > 0 && liConsentString.length >= id &&
                                liConsentString[id - 1] == '1'
                        }
                    } else {
                        emptyList()
                    }
                    // The mutable set merges both sources without duplicates.
                    val allConsentedIds = allPurposeIds.toMutableSet()
                    grantedPurposeIds.toCollection(allConsentedIds)

                    // For ids {1, 7}, ad storage, analytics storage and ad user data are granted,
                    // and ad personalization is denied because 3 and 4 are missing.
                    val adStorage = allConsentedIds.contains(1)
                    val adUserData = allConsentedIds.contains(1) && allConsentedIds.contains(7)
                    val adPersonalization = allConsentedIds.contains(3) && allConsentedIds.contains(4)
                    val analyticsStorage = allConsentedIds.contains(1)

                    // Every consent type is written explicitly for each destination, so a missing
                    // purpose yields DENIED instead of leaving that type unset.
                    for (analyticsMonitor in app.analyticsManager.destinations as List<AnalyticsDestination>) {
                        val denied = FirebaseAnalytics.ConsentStatus.DENIED
                        val granted = FirebaseAnalytics.ConsentStatus.GRANTED
                        val consentMap = LinkedHashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
                        consentMap[FirebaseAnalytics.ConsentType.AD_STORAGE] = if (adStorage) granted else denied
                        consentMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = if (analyticsStorage) granted else denied
                        consentMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] = if (adUserData) granted else denied
                        consentMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = if (adPersonalization) granted else denied
                        analyticsMonitor.firebaseAnalytics.setConsent(consentMap)
                    }
                }
                setGoogleConsentSettings()
            }
            else -> return ConsentPrefs.getPreferences(application)
        }
        return Unit
    }
}
