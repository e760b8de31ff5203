/*
 * Acts as a mode-selected factory: `invoke` returns a different value per integer mode. Mode 0
 * checks Google Play services availability, mode 1 opens shared preferences, and modes 2, 4 and
 * any other value build a native ad view. Mode 3 runs consent-gated task setup and returns Unit.
 */
package app.location

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.util.MiscUtils
import app.diag.BundleUtils
import app.diag.ConsentAction
import app.diag.Logger2
import app.diag.SdkHolder
import app.diag.StreamState
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.data.task.TaskSdkService
import com.google.android.gms.common.GoogleApiAvailability
import nativead.NativeAdView2
import app.util3.AppUtils
import app.util4.AppHelpers
import com.tordato.countryradios.R

class SdkInitializer(private val context: Context, private val mode: Int) : Function0<Any> {

    override fun invoke(): Any {
        val context = context
        return when (mode) {
            // Compares with ConnectionResult.SUCCESS (0); any other status gives false.
            0 -> GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
            // Mode 0 is Context.MODE_PRIVATE.
            1 -> context.getSharedPreferences("de-prefs-filename", 0)
            2 -> NativeAdView2(context).apply { layoutResource = R.layout.native_ad_layout }
            3 -> {
                StreamState.initialised
                Logger2.log("OsSdkApi", "serviceLocatorInitialised() called with: context = $context")
                // Without consent, only a log line is written and no tasks are scheduled.
                if (MiscUtils.hasConsent(context)) {
                    Logger2.log("OsSdkApi", "Consent has been given.")
                    val appDatabase = SdkHolder.database
                    appDatabase.prepare()
                    val bundle = Bundle()
                    // The bundle carries the INITIALISE_TASKS action to whichever executor runs
                    // it.
                    BundleUtils.putAction(bundle, ConsentAction.INITIALISE_TASKS)

                    val application = context.applicationContext as Application
                    // An application that is already set is left in place.
                    if (appDatabase.application == null) {
                        appDatabase.application = application
                    }

                    // The database configuration picks the executor: a scheduled job, or a
                    // directly started service built from the same bundle.
                    if (appDatabase.config().useJobScheduler()) {
                        JobSchedulerTaskExecutorService.b
                        AppUtils.scheduleJob(context, bundle)
                    } else {
                        TaskSdkService.b
                        context.startService(
                            AppHelpers.createTaskServiceIntent(context, bundle)
                        )
                    }
                } else {
                    Logger2.log("OsSdkApi", "Consent has not been given.")
                }
                Unit
            }
            4 -> NativeAdView2(context).apply { layoutResource = R.layout.native_ad_layout }
            else -> NativeAdView2(context).apply { layoutResource = R.layout.native_ad_layout }
        }
    }
}
