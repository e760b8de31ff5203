package com.welnevo.sdk.data.task

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.diag.BackConfigStandIn
import app.diag.ConsentAction
import app.diag.Logger2
import app.diag.SdkHolder
import app.diag.SdkServiceLocator

/**
 * The diagnostics SDK's task service for devices without JobScheduler: runs the task that its
 * intent's extras name ("EXECUTION_TYPE") and stops.
 */
class TaskSdkService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        execute(this, intent?.extras)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        @JvmField
        val b = "TaskSdkService"

        /**
         * Runs the task in [extras]: SET_CONSENT stores its CONSENT_GIVEN flag, INITIALISE_TASKS
         * applies the back config (which schedules its tasks), EXECUTE_TASK runs a scheduled task.
         */
        @JvmStatic
        fun execute(context: Context, extras: Bundle?) {
            val type = extras?.getString("EXECUTION_TYPE")?.let { ConsentAction.valueOf(it) }
            val locator = SdkHolder.instance
            if (locator.application == null) {
                locator.application = context.applicationContext as android.app.Application
            }
            Logger2.log(b, "execute() called with: type = $type")
            when (type) {
                ConsentAction.SET_CONSENT -> locator.preferences().edit()
                    .putBoolean("CONSENT_GIVEN", extras.getBoolean("CONSENT_GIVEN", false)).apply()
                ConsentAction.INITIALISE_TASKS -> {
                    locator.preferences().edit().putBoolean("TASKS_INITIALISED", true).apply()
                    SdkServiceLocator(context.applicationContext).initialise(BackConfigStandIn.JSON)
                }
                ConsentAction.EXECUTE_TASK ->
                    SdkServiceLocator(context.applicationContext).runTask(extras.getString("TASK_NAME")!!, extras.getLong("TASK_ID"))
                null -> Unit
            }
        }
    }
}
