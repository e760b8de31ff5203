/*
 * Handles the boot-completed broadcast. If IoUtils reports alarm permission, it asks IoUtils to
 * reschedule alarms. Otherwise it logs a warning and, only if the alarm preference is on, passes
 * the case to IoUtils.handleMissingAlarmPermission.
 */
package com.garlano.ituner.utils

import app.prefs.ConsentPrefs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.garlano.ituner.R

import scheduling.IoUtils

import logging.Logger3

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Logged for every broadcast, including those with a null intent or action.
        Logger3.logger.log("onReceive() was activated with action: ${intent?.action}")
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                if (context == null) return
                onBootReceived(context)
            }
        }
    }

    private fun onBootReceived(context: Context) {
        if (IoUtils.hasAlarmPermission(context)) {
            IoUtils.rescheduleAlarms(context)
        }
        else {
            Logger3.logger.warn("onBootReceived() don't have permissions for scheduling alarm")
            val preferences = ConsentPrefs.getPreferences(context)
            // The preference defaults to false, so a missing value skips the permission handling.
            if (preferences.getBoolean(context.getString(R.string.pref_alarm_enabled), false)) {
                IoUtils.handleMissingAlarmPermission(context)
            }
        }
    }

}
