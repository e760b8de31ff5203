// Stand-in for Firebase Cloud Messaging's service (not served here): it hands on tokens and messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Receives the messaging intents: "com.google.firebase.messaging.NEW_TOKEN" with a "token" extra
 * calls [onNewToken]; any other intent is a message, handed to [onMessageReceived] as a
 * [RemoteMessage] of its extras. Each intent is handled on the main thread, then the start stops.
 */
abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if (intent.action == ACTION_NEW_TOKEN) {
                intent.getStringExtra("token")?.let { onNewToken(it) }
            } else {
                onMessageReceived(RemoteMessage(intent.extras))
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    internal companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
