package com.tordato.countryradios.notifications.recentcontent

import alarm.pipeline.AlarmExecutionPipeline
import android.content.BroadcastReceiver
import android.support.v4.media.session.MediaControllerCompat
import app.ads3.RadioApplication
import app.connection.ConnectionCallback
import app.media.playable.MediaId

/**
 * Plays a suggestion of the recent-content notification once the media browser is connected,
 * records which position was played, then disconnects and ends the broadcast.
 */
internal class RadioExoPlayerAdapter(
    private val pipeline: AlarmExecutionPipeline,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val mediaId: MediaId,
    private val itemPosition: Int,
) : ConnectionCallback {

    override fun onConnected2(dataSource: MediaControllerCompat) {
        try {
            dataSource.transportControls.playFromMediaId(mediaId.key(), null)
            RadioApplication.instance?.analyticsManager?.logSuggestionPlayable(itemPosition)
        } finally {
            pipeline.disconnect()
            pendingResult.finish()
        }
    }
}
