/*
 * Decides from a remote-config flag and the analytics tracker's state whether the SDK's data
 * collection should run, and hands on/off changes to a background task. setDataCollection's enable
 * path and withdrawConsent share one sequence: give the shared data collector the application if
 * it has none, call prepare, build a SET_CONSENT bundle, then schedule a job or start a service
 * depending on job scheduler support. Both public entry points return early when
 * StringUtils.shouldSkip is true for their fixed argument. A flag that is absent or not from
 * source 2 reads as null, which makes status unknown and enabling a no-op.
 */
package app.consent2

import android.app.Application
import android.os.Bundle
import app.diag.BundleUtils
import app.diag.ConsentAction
import app.diag.Logger2
import app.diag.SdkHolder
import app.util3.AppUtils
import app.util4.AppHelpers
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.data.task.TaskSdkService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import stringhelpers.StringUtils
import tracking.AnalyticsTracker

object ConsentManager {

    private const val TAG = "WelneVoSdk"

    @JvmField
    val ignoredCodes = listOf(1, 8, 10)

    @JvmStatic
    fun isDataCollectionEnabled(application: Application): Boolean? {
        // A true result from shouldSkip for this fixed argument ends the call with null before
        // remote config is read.
        if (StringUtils.shouldSkip("9IRw1DZiMhA3RTxGemkw6gFqSNFw1dtfuEN+pfUO5e5cqAwc+/s3dlX/dm14GFt36UFOLm5VqOhcRwU0OOtErs7K2rEl8TLMopvll9aCdsPuQSMK98TYqKg0vJ/KQjy+z3nxOyToOCbcOUjEpZ4f+gc+hR3m6Xz67wcdXNiLcmEMkv8jrL9AnmpWbGyn1TqE7dQy66Mq/zl9IHQIVKwx6ObyCde0sxWbEMZF73poDmqVboOlKikCuUBSMtRGBe50DSZLATZ1RpxVo5/nWFBF52WECe2EkfEGFp61EhAM7ji4SK/i7/a5I5qYeZODlbMY8xMAZjndzoTxU3cjdUV33NmIw9C7ReIr5rDk4iPqqikIkczoz/vLkdUt3JQWPfnfY92ChBZe1KVEClGWDBAm0c5w9QYr6/3OaRbPkeBpI4eybZ5v357v3323VKEl1QZ44DpUmfltyxwNCNqoPOr+QmGkPpPAEUm0Bgm5szNbmUQ2RngyR+71hajzvYZrwJz/lQUndEczylbVwDnx5rrP+qPy1tCSUgW/RiqZNoVFDFlWYNW/0f10Z1Z7nx5NGxvXK5bQKtSifK+qF3bM8iNzVHek1KG35dBn5cIluw51x0Y=")) {
            return null
        }
        // Three-way result: null when the flag is unavailable, false when it is off, and otherwise
        // the tracker's answer. For example, a true flag while the tracker is not collecting gives
        // false.
        return when (getSdkInitFlag()) {
            null -> null
            false -> false
            true -> AnalyticsTracker.isCollecting(application)
        }
    }

    @JvmStatic
    fun setDataCollection(application: Application, enabled: Boolean) {
        if (StringUtils.shouldSkip("9IRw1DZiMhA3RTxGemkw6gFqSNFw1dtfuEN+pfUO5e5cqAwc+/s3dlX/dm14GFt36UFOLm5VqOhcRwU0OOtErs7K2rEl8TLMopvll9aCdsPuQSMK98TYqKg0vJ/KQjy+z3nxOyToOCbcOUjEpZ4f+gc+hR3m6Xz67wcdXNiLcmEMkv8jrL9AnmpWbGyn1TqE7dQy66Mq/zl9IHQIVKwx6ObyCde0sxWbEMZF73poDmqVboOlKikCuUBSMtRGBe50DSZLATZ1RpxVo5/nWFBF52WECe2EkfEGFp61EhAM7ji4SK/i7/a5I5qYeZODlbMY8xMAZjndzoTxU3cjdUV33NmIw9C7ReIr5rDk4iPqqikIkczoz/vLkdUt3JQWPfnfY92ChBZe1KVEClGWDBAm0c5w9QYr6/3OaRbPkeBpI4eybZ5v357v3323VKEl1QZ44DpUmfltyxwNCNqoPOr+QmGkPpPAEUm0Bgm5szNbmUQ2RngyR+71hajzvYZrwJz/lQUndEczylbVwDnx5rrP+qPy1tCSUgW/RiqZNoVFDFlWYNW/0f10Z1Z7nx5NGxvXK5bQKtSifK+qF3bM8iNzVHek1KG35dBn5cIluw51x0Y=")) {
            return
        }
        // Turning collection off skips the flag check, so withdrawConsent runs even when the
        // remote flag is absent.
        if (!enabled) {
            withdrawConsent(application)
            return
        }
        when (getSdkInitFlag()) {
            true -> {
                // Already collecting means nothing to do, so repeated enable calls dispatch no
                // extra task.
                if (!AnalyticsTracker.isCollecting(application)) {
                    if (!AnalyticsTracker.isApiSupported) {
                        Logger2.log(
                            TAG,
                            "Not starting data collection. This Android API is too low to run SDK."
                        )
                    } else {
                        Logger2.log(TAG, "Starting data collection...")

                        val dataCollector = SdkHolder.dataCollector
                        val appContext = application.applicationContext as Application
                        // An application already set on the shared collector is kept; only a
                        // missing one is filled in.
                        if (dataCollector.application == null) {
                            dataCollector.application = appContext
                        }
                        Logger2.log(TAG, "Data Consent hasn't been given. Give consent.")
                        dataCollector.prepare()
                        val jobExtras = consentJobExtras(true)
                        val appContextAgain = application.applicationContext as Application
                        if (dataCollector.application == null) {
                            dataCollector.application = appContextAgain
                        }

                        // Hand the consent change to the task service
                        if (dataCollector.deviceInfo().supportsJobScheduler()) {
                            AppUtils.scheduleJob(application, jobExtras)
                        } else {
                            application.startService(
                                AppHelpers.createTaskServiceIntent(application, jobExtras)
                            )
                        }
                    }
                }
            }
            // Enabling while the flag is off withdraws consent instead, so the remote flag
            // overrides a local enable request.
            false -> withdrawConsent(application)
            // With the flag unavailable, an enable request is dropped without logging.
            null -> Unit
        }
    }

    /** The remote INIT_OPENSIGNAL_SDK flag, as [getSdkInitFlag] reads it. */
    @JvmStatic
    fun readInitStatus(): Boolean? = getSdkInitFlag()

    /** Turns the SDK's data collection on or off, as [setDataCollection] does. */
    @JvmStatic
    fun setConsent(application: Application, consent: Boolean) = setDataCollection(application, consent)

    /**
     * Reads the value from the remote-config singleton on every call. A key missing from getAll,
     * or a value with any source other than 2, gives null rather than a boolean.
     */
    @JvmStatic
    fun getSdkInitFlag(): Boolean? {
        val configManager = FirebaseRemoteConfig.getInstance()
        val allValues = configManager.getAll()
        val initSdkValue = configManager.getValue("INIT_OPENSIGNAL_SDK")
        // Only a value whose source is 2 is taken
        if (allValues.containsKey("INIT_OPENSIGNAL_SDK") && initSdkValue.source == 2) {
            return initSdkValue.asBoolean()
        }
        return null
    }

    /**
     * Unlike the enable path, this neither reads the remote flag nor checks whether collection is
     * active, so it always dispatches a task once the API check passes.
     */
    @JvmStatic
    fun withdrawConsent(application: Application) {
        if (!AnalyticsTracker.isApiSupported) {
            Logger2.log(
                TAG,
                "Not stopping data collection. This Android API is too low to run SDK."
            )
            return
        }

        Logger2.log(TAG, "Stopping data collection...")

        val dataCollector = SdkHolder.dataCollector
        val appContext = application.applicationContext as Application
        if (dataCollector.application == null) {
            dataCollector.application = appContext
        }
        Logger2.log(TAG, "Data Consent has been given. Withdraw consent.")
        dataCollector.prepare()
        val jobExtras = consentJobExtras(false)
        val appContextAgain = application.applicationContext as Application
        if (dataCollector.application == null) {
            dataCollector.application = appContextAgain
        }

        // Hand the consent change to the task service
        if (dataCollector.deviceInfo().supportsJobScheduler()) {
            AppUtils.scheduleJob(
                application,
                jobExtras
            )
        } else {
            application.startService(
                AppHelpers.createTaskServiceIntent(
                    application,
                    jobExtras
                )
            )
        }
    }

    /**
     * Builds the extras every consent dispatch carries: the SET_CONSENT task type plus a
     * CONSENT_GIVEN boolean, true from the enable path and false from withdrawConsent.
     */
    private fun consentJobExtras(consentGiven: Boolean): Bundle {
        val jobExtras = Bundle()
        BundleUtils.putTaskType(
            jobExtras,
            ConsentAction.SET_CONSENT
        )
        jobExtras.putBoolean(
            "CONSENT_GIVEN",
            consentGiven
        )
        return jobExtras
    }
}
