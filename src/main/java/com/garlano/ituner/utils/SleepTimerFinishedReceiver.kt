/*
 * Reacts to the stop-timer broadcast by showing the sleep-timer-finished message and then sending
 * a stop media-button event, so playback stops through the app's media button handling. Any other
 * action is ignored.
 */
package com.garlano.ituner.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.session.MediaButtonReceiver

import com.garlano.ituner.R

import alerts.CommonUtils

class SleepTimerFinishedReceiver : BroadcastReceiver() {

    companion object {
        const val NO_WEEK_DAY = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return

        when (intent.action) {
            "com.tordato.action.ACTION_STOP_TIMER" -> {
                CommonUtils.showMessage(context, R.string.sleep_timer_finished_alert, 0L)
                // send() fires the pending intent at once, routing the stop through the same
                // media-button path a stop key would use.
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP).send()
            }
        }
    }

}
