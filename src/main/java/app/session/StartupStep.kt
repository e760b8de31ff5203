package app.session

import alarms.IoUtils
import analytics.AnalyticsTracker
import android.content.Context
import app.consent2.ConsentManager
import app.facebook.events.FacebookEventLogger
import collections.ArraysUtils
import com.garlano.ituner.utils.AlarmScheduler
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.R
import com.google.common.util.concurrent.c_2
import logging.Logger3
import app.prefs.ConsentPrefs
import text.StringUtils
import app.util.MiscUtils

/**
 * Application start-up steps, selected by [type].
 */
class StartupStep(
    private val application: CountryRadiosApplication,
    private val type: Int
) : () -> Any {
    /**
     * Type 0 returns the Facebook logger and every other type returns Unit; any type other than 0
     * to 4 runs the alarm branch.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val applicationId = application.getString(R.string.facebook_app_id)
                val clientToken = application.getString(R.string.facebook_client_token)
                return FacebookEventLogger(application, applicationId, clientToken)
            }
            // Nothing to do for these steps
            1 -> {}
            2 -> {}
            3 -> {
                val ignored = ConsentManager.ignoredCodes
                val vCode =
                    "9IRw1DZiMhA3RTxGemkw6gFqSNFw1dtfuEN+pfUO5e5cqAwc+/s3dlX/dm14GFt36UFOLm5VqOhcRwU0OOtErs7K2rEl8TLMopvll9aCdsPuQSMK98TYqKg0vJ/KQjy+z3nxOyToOCbcOUjEpZ4f+gc+hR3m6Xz67wcdXNiLcmEMkv8jrL9AnmpWbGyn1TqE7dQy66Mq/zl9IHQIVKwx6ObyCde0sxWbEMZF73poDmqVboOlKikCuUBSMtRGBe50DSZLATZ1RpxVo5/nWFBF52WECe2EkfEGFp61EhAM7ji4SK/i7/a5I5qYeZODlbMY8xMAZjndzoTxU3cjdUV33NmIw9C7ReIr5rDk4iPqqikIkczoz/vLkdUt3JQWPfnfY92ChBZe1KVEClGWDBAm0c5w9QYr6/3OaRbPkeBpI4eybZ5v357v3323VKEl1QZ44DpUmfltyxwNCNqoPOr+QmGkPpPAEUm0Bgm5szNbmUQ2RngyR+71hajzvYZrwJz/lQUndEczylbVwDnx5rrP+qPy1tCSUgW/RiqZNoVFDFlWYNW/0f10Z1Z7nx5NGxvXK5bQKtSifK+qF3bM8iNzVHek1KG35dBn5cIluw51x0Y="
                val blank = StringUtils.isEmpty(vCode)
                if (!blank) {
                    // A true status logs the event, false withdraws consent, and a null status
                    // does nothing.
                    when (ConsentManager.readInitStatus()) {
                        true -> AnalyticsTracker.logEvent(application, vCode)
                        false -> ConsentManager.withdrawConsent(application)
                        null -> {}
                    }
                }
            }
            // Consent is set only when vendor 1263 and all listed purposes are consented
            4 -> {
                val prefs = application.getSharedPreferences(
                    ConsentPrefs.getPreferencesName(application),
                    Context.MODE_PRIVATE
                )
                // A missing or empty vendor-consent string gives no app consent, and the purpose
                // check is then skipped.
                val vendorConsents = prefs.getString("IABTCF_VendorConsents", null)
                val appConsent =
                    vendorConsents != null && !StringUtils.isEmpty(vendorConsents) &&
                        MiscUtils.isPurposeConsented(1263, vendorConsents)
                val dataConsent =
                    MiscUtils.getConsentPurposes(application).containsAll(ConsentManager.ignoredCodes)
                // Both checks must pass; if either fails, false is stored.
                ConsentManager.setConsent(application, appConsent && dataConsent)
            }
            // Schedules the default alarms, or asks for the alarm permission when it is missing
            else -> {
                val prefs = ConsentPrefs.getPreferences(application)
                val remindersKey = application.getString(R.string.pref_other_consent_accepted)
                if (!prefs.getBoolean(remindersKey, false)) {
                    val noWeekDay = AlarmScheduler.NO_WEEK_DAY
                    val days = arrayListOf("1", "2", "3", "4", "5", "6", "7")
                    c_2.s(
                        application,
                        ArraysUtils.toSet(days.toTypedArray()),
                        0, 0, false
                    )
                } else if (!IoUtils.canScheduleAlarms(application)) {
                    Logger3.logger.log("onApplicationCreated() don't have permissions for scheduling alarm")
                    IoUtils.requestAlarmPermission(application)
                }
            }
        }
        return Unit
    }
}
