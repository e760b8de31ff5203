// Stand-in for Firebase Cloud Messaging (not served here): it hands out a token made on this device.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * Gives this installation a messaging token: a random one, made on first use and kept in the
 * app's preferences. A new token is handed to the app's [FirebaseMessagingService] (the one declared
 * for "com.google.firebase.MESSAGING_EVENT") as "com.google.firebase.messaging.NEW_TOKEN".
 */
class FirebaseMessaging private constructor(
    /** The app this instance is bound to. */
    internal val app: FirebaseApp
) {
    private val context: Context = app.applicationContext

    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY_TOKEN, null)
            if (stored != null) return Tasks.forResult(stored)
            val token = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_TOKEN, token).apply()
            // The service is the one declared for "com.google.firebase.MESSAGING_EVENT".
            val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            val service = context.packageManager.resolveService(event, 0)?.serviceInfo
            if (service != null) {
                context.startService(
                    Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                        .setClassName(service.packageName, service.name)
                        .putExtra("token", token)
                )
            }
            return Tasks.forResult(token)
        }

    /** Kept in the stand-in's preferences; switching it on makes the token, as FCM does. */
    var isAutoInitEnabled: Boolean
        get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTO_INIT, true)
        set(value) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTO_INIT, value).apply()
            if (value) token
        }

    companion object {
        private const val KEY_AUTO_INIT = "auto_init"
        private const val PREFS = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"

        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging =
            instance ?: FirebaseMessaging(FirebaseApp.getInstance()).also { instance = it }
    }
}
