/*
 * Handles a tap on a suggested radio in the recent-content notification. It parses the media id,
 * clears the notification and any pending logo loads, then passes the id and the tapped position
 * to the connection callback of a new media pipeline.
 */
package com.tordato.countryradios.notifications.recentcontent

import app.media.playable.MediaIdResolver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.squareup.picasso.Picasso
import app.logging.Logger
import alarm.pipeline.AlarmExecutionPipeline

class RecentContentActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action != "com.tordato.recentcontent.ACTION_PLAY_ID") return

        val mediaId = MediaIdResolver.parse(intent.getStringExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID"))
        if (mediaId == null) {
            Logger.instance.log("Media ID is missing or invalid, cannot play recent content")
            return
        }

        // Logo loads into notification 1110 re-post it when they finish, so they are cancelled
        // before the notification is dismissed.
        Picasso.get().cancelTag("NOTIFICATION_SUGGESTIONS")
        NotificationManagerCompat.from(context).cancel(1110)

        // goAsync keeps the broadcast alive after onReceive returns; the pending result goes to
        // the callback that runs once the pipeline connects.
        val pendingResult = goAsync()
        // A missing extra gives 0, while the suggestions notification sends 1 to 4.
        val itemPosition = intent.getIntExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", 0)
        val pipeline = AlarmExecutionPipeline(context.applicationContext)
        pipeline.connectionCallback = RadioExoPlayerAdapter(pipeline, pendingResult, mediaId, itemPosition)
        pipeline.connect()
    }
}
