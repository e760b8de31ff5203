/*
 * Runs a data sync as a foreground service and then stops itself. onCreate creates a
 * low-importance channel and shows an indeterminate progress notification with id 128.
 * onStartCommand launches runStopSequence on the IO dispatcher on the first start only. That
 * sequence runs fetchUpdates and updateStatistics concurrently, waits for both and calls stopSelf.
 * fetchUpdates uses timestamps, an interval and the last locale from SettingsStore to decide
 * whether to call RadioApi.updateRadios.
 */
package com.garlano.ituner.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.os.ConfigurationCompat
import app.broadcast.BroadcastHelper
import app.callbacks.ConsentWaiter
import app.config.AppConfig
import app.logging.Logger3
import model.SettingsStore
import app.sync.updateStatistics
import com.garlano.ituner.R
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class APISyncService : Service() {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. onDestroy cancels the
     * scope, which stops a sync that is still running.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Prevents a second launch when further start commands arrive while the service is alive.
     */
    private var started: Boolean = false
    private var notification: Notification? = null

    private suspend fun runStopSequence(scope: CoroutineScope) {
        // Both async blocks start before either await, so the radio update and the statistics
        // update overlap.
        val radiosUpdate = scope.async {
            fetchUpdates()
        }
        val statisticsUpdate = scope.async {
            updateStatistics(this@APISyncService)
        }
        radiosUpdate.await()
        statisticsUpdate.await()
        Logger3.info("stopping service")
        // Reached once both awaits return. fetchUpdates catches its own exceptions, so only a
        // failure from updateStatistics can skip this.
        stopSelf()
    }

    private suspend fun fetchUpdates() {
        try {
            // Kept in seconds, because the limits below are 120 and 60 * 60 * 8.
            val timestamp = System.currentTimeMillis() / 1000

            val appSession = c_2.j().g()
            val serverTimestamp = SettingsStore.settingSafe(appSession, "setting_key.server_timestamp", 0L)
            val lastRequest = SettingsStore.settingSafe(appSession, "setting_key.network_requests.last_requested", 0L)
            val lastUpdate = SettingsStore.settingSafe(appSession, "setting_key.network_requests.last_received", 0L)
            val timeInterval = SettingsStore.settingSafe(appSession, "setting_key.network_requests.updated_data.time_interval", 60 * 60 * 8L)

            val locale: String = ConsentWaiter.getLanguageCode(ConfigurationCompat.getLocales(resources.configuration).get(0)!!)
            val lastRequestedLocale: String? = SettingsStore.getSetting(appSession, "setting_key.current_locale")
            // No stored locale counts as a locale change, which forces an update.
            val isUpdateForDifferentLocale: Boolean = if (lastRequestedLocale != null) lastRequestedLocale != locale else true

            // abs also catches a last request in the future. With lastRequest = now + 60 the gap
            // is 60, which is under 120, so nothing is fetched.
            if (!isUpdateForDifferentLocale && abs(timestamp - lastRequest) < 120) {
                Logger3.info("Less then 2 minutes since last request!")
                return
            }

            // With the default interval of 28800, lastUpdate = now - 30000 triggers an update,
            // while now - 10000 logs the eight-hour message instead.
            if (isUpdateForDifferentLocale || abs(timestamp - lastUpdate) >= timeInterval) {
                try {
                    delay(10000)
                } catch (ignored: InterruptedException) {
                }
                // serverTimestamp!! throws when the setting is null, and the catch below swallows
                // that like any other failure.
                RadioApi.updateRadios(appSession, serverTimestamp!!, AppConfig.appCodename, c_2.j().k(), locale)
                BroadcastHelper.sendAction(applicationContext, "com.garlano.mytuner.events.FINISH_UPDATE_DB")
            } else {
                // Integer division, so an interval of 5400 seconds is logged as 1 hour.
                Logger3.info("Less then %d hours since last request!", timeInterval / 3600)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
            NotificationChannel("DEFAULT_NOTIFICATION_CHANNEL", "Notifications", NotificationManager.IMPORTANCE_LOW).let {
                createNotificationChannel(it)
            }
        }
        NotificationCompat.Builder(baseContext, "DEFAULT_NOTIFICATION_CHANNEL").apply {
            setContentTitle(getString(R.string.data_sync_notification_text))
            setSmallIcon(R.drawable.ic_notification_8dp)
            setProgress(0, 0, true)
        }.build().also { notif ->
            notification = notif
            startForeground(128, notif)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called on every start command with the notification built in onCreate.
        startForeground(128, notification)
        if (!started) {
            started = true
            scope.launch(Dispatchers.IO) {
                runStopSequence(this)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /** The service's own update step, for the app.sync functions that run it on a given service. */
        internal suspend fun fetchUpdates(service: APISyncService) = service.fetchUpdates()

        /** The service's full sync (updates and statistics, then stop) in the given scope. */
        internal suspend fun runStopSequence(service: APISyncService, scope: CoroutineScope) = service.runStopSequence(scope)
    }
}
