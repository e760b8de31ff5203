/*
 * Shows the recent-content suggestions notification when its alarm broadcast arrives. onReceive
 * keeps the broadcast open with goAsync and runs RecentContentAlarmWork on an IO coroutine,
 * handing it the receiver, the pending result and the scope. The companion exposes the private
 * use-case builder and showNotification as static entry points. Each slot in the notification,
 * when tapped, sends a broadcast to RecentContentActionReceiver carrying that radio's media id and
 * position.
 */
package com.tordato.countryradios.notifications.recentcontent

import app.content.Clock
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RegionalDependencies
import app.suggestions.SuggestionsUseCase
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notifications.recentcontent.RecentContentAlarmWork
import app.suggestions.NotificationSuggestionsData
import com.squareup.picasso.Picasso
import com.tordato.countryradios.R
import android.content.Context
import android.content.Intent
import app.config.Config
import billing.RadioRepository
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RecentContentAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action != "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS") return

        // pendingResult is finished in the work's finally block, so it is released even when the use
        // case throws.
        val pendingResult = goAsync()
        // SupervisorJob stops one failing child from cancelling the whole scope; the scope is
        // passed to the work because the receiver has no lifecycle to tie it to.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.IO) {
            RecentContentAlarmWork(this@RecentContentAlarmReceiver, pendingResult, scope).run()
        }
    }

    /**
     * Every call builds a new repository and both dependency sets, so nothing is shared between
     * alarms.
     */
    private fun buildSuggestionsUseCase(): SuggestionsUseCase {
        val app = c_2.j()
        val module = app.appModule
        val repository = RadioRepository(Config)
        val regionalLazy = RegionalDependencies(module, repository)
        val podcastLazy = PodcastDependencies(module, repository)
        return SuggestionsUseCase(Clock(), regionalLazy, podcastLazy)
    }

    companion object {
        const val alarmId: Int = 0

        private const val CHANNEL_ID = "DEFAULT_NOTIFICATION_CHANNEL"
        /**
         * Slot i of the layout uses SLOT_IDS[i], ICON_IDS[i] and NAME_IDS[i]; showNotification
         * passes exactly four radios, so the index stays between 0 and 3.
         */
        private val SLOT_IDS = intArrayOf(R.id.suggestion_1, R.id.suggestion_2, R.id.suggestion_3, R.id.suggestion_4)
        private val ICON_IDS = intArrayOf(R.id.suggestion_icon_1, R.id.suggestion_icon_2, R.id.suggestion_icon_3, R.id.suggestion_icon_4)
        private val NAME_IDS = intArrayOf(R.id.suggestion_name_1, R.id.suggestion_name_2, R.id.suggestion_name_3, R.id.suggestion_name_4)

        /** The suggestions use case of [receiver]'s alarm, built with fresh dependencies. */
        @JvmStatic
        fun buildSuggestionsUseCase(receiver: RecentContentAlarmReceiver): SuggestionsUseCase =
            receiver.buildSuggestionsUseCase()

        /**
         * Shows the suggested radios as notification 1110: each radio's logo and name, and a tap on
         * one plays it (positions 1 to 4, through [RecentContentActionReceiver]). The logos load
         * under the tag that the action receiver cancels. Runs on the main thread.
         */
        @JvmStatic
        fun showNotification(receiver: RecentContentAlarmReceiver, data: NotificationSuggestionsData) {
            val context: Context = c_2.j()
            // Notification channels exist only from API 26, and creating a channel that already
            // exists changes nothing, so doing it on every alarm is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_LOW)
                )
            }
            val radios = listOf(data.position1, data.position2, data.position3, data.position4)
            val views = RemoteViews(context.packageName, R.layout.notification_suggestions)
            radios.forEachIndexed { index, radio ->
                views.setTextViewText(NAME_IDS[index], radio.name)
                // Positions are 1-based: the first slot sends 1 and the fourth sends 4.
                val play = Intent(context, RecentContentActionReceiver::class.java)
                    .setAction("com.tordato.recentcontent.ACTION_PLAY_ID")
                    .putExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID", radio.mediaID)
                    .putExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", index + 1)
                // Using index as the request code keeps the four PendingIntents apart. They differ
                // only in extras, which PendingIntent matching ignores, so with a shared code
                // FLAG_UPDATE_CURRENT would overwrite one entry and every slot would play the last
                // radio.
                views.setOnClickPendingIntent(
                    SLOT_IDS[index],
                    PendingIntent.getBroadcast(context, index, play, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            // Auto-cancel removes the notification when its body is tapped; a tap on a slot is
            // cleared by the action receiver instead.
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setCustomContentView(views)
                .setAutoCancel(true)
                .build()
            // Posted before any logo loads, so the names and tap targets appear at once.
            NotificationManagerCompat.from(context).notify(1110, notification)
            radios.forEachIndexed { index, radio ->
                val logo = radio.imageURL
                if (!logo.isNullOrEmpty()) {
                    // Picasso updates the posted notification 1110 in place as each logo arrives;
                    // a radio with no URL keeps whatever icon the layout shows.
                    Picasso.get().load(logo).tag("NOTIFICATION_SUGGESTIONS").into(views, ICON_IDS[index], 1110, notification)
                }
            }
        }
    }
}
