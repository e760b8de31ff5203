// Stand-in for Firebase Cloud Messaging's service (not served here): it hands on new tokens.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Receives the messaging intents: "com.google.firebase.messaging.NEW_TOKEN" with a "token" extra
 * calls [onNewToken]. Each intent is handled on the main thread, then the start stops.
 */
abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_NEW_TOKEN) {
            intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    internal companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
