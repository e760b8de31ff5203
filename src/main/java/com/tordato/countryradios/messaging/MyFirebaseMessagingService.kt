/*
 * Receives Firebase Cloud Messaging token refreshes and registers the new token with the radio
 * API, together with the app codename and the stored device id. Only a successful reply, meaning
 * non-null with error code 0, records the current version code and the token in preferences.
 * Within this class, then, the token is saved only after a registration succeeds.
 */
package com.tordato.countryradios.messaging

import android.content.pm.PackageManager
import app.config.AppConfig
import app.logging.Logger
import app.screens.menu.getStringPreference
import app.screens.menu.putIntPreference
import app.screens.menu.putStringPreference
import com.garlano.mytuner.dataprovider.api.BaseResponse
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.tordato.countryradios.R
import com.google.common.util.concurrent.c_2
import com.google.firebase.messaging.FirebaseMessagingService

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Any failure is printed and dropped, so a failed refresh leaves the preferences as they were.
     */
    override fun onNewToken(token: String) {
        try {
            Logger.instance.log("Refreshed token in Firebase")
            sendTokenToServer(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendTokenToServer(token: String) {
        val appCodeName = AppConfig.appCodename
        val deviceId =
            c_2.j().applicationContext.getStringPreference(R.string.preference_device_id, "")
        try {
            // get() blocks the calling thread until the request completes, and any error lands in
            // the outer catch.
            val response = RadioApi.registerPushToken(appCodeName, deviceId, token).get() as BaseResponse?
            if (response != null && response.getErrorCode() == 0) {
                val ctx = applicationContext
                val app = c_2.j()
                val versionCode = try {
                    // When the package lookup fails, -1 is stored as the last synced version.
                    app.packageManager.getPackageInfo(app.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1
                }
                ctx.putIntPreference(
                    R.string.preference_last_synced_version,
                    versionCode
                )
                c_2.j().applicationContext.putStringPreference(
                    R.string.preference_registration_token,
                    token
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
