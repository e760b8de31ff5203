package app.deeplink

import app.ads.AdsConfig
import android.content.Intent
import androidx.core.content.ContextCompat
import com.garlano.ituner.data.APISyncService
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.LayoutUtils

/** Starts APISyncService after a short delay and shows a toast unless the remote setting turns it off. */
internal class SyncServiceStarter(
    private val activity: MainActivity
) {
    suspend fun run(scope: CoroutineScope) {
        // Waits one second, then stops if the scope was cancelled in the meantime, so no service
        // starts after cancellation.
        delay(1000L)
        scope.ensureActive()
        val svcIntent = Intent(activity, APISyncService::class.java)
        // Started through the application context as a foreground service.
        ContextCompat.startForegroundService(activity.getApplication(), svcIntent)
        val adsConfig = activity.adsLazy.value as AdsConfig
        val toastSetting = FirebaseRemoteConfig.getInstance().getValue("ANDROID_SHOW_DB_UPDATE_TOAST")
        // Only a value with source 2 can turn the toast off.
        if (if (toastSetting.source == 2) toastSetting.asBoolean() else true) {
            LayoutUtils.showToast(activity, 0, activity.getString(R.string.db_search_updating))
        }
    }
}
