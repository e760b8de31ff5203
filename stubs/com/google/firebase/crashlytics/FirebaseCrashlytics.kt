// Stand-in for Firebase Crashlytics (not served here): it records to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Records crash data to the Android log under the tag "FirebaseCrashlytics": custom keys, recorded
 * exceptions and whether collection is on. Nothing is sent anywhere.
 */
class FirebaseCrashlytics private constructor() {
    private val customKeys = LinkedHashMap<String, String>()

    @Volatile
    private var collectionEnabled = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
        Log.i(TAG, "Crashlytics collection enabled: $enabled")
    }

    /** Keys stay set for later records; a key set again replaces its value. */
    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
        Log.d(TAG, "Custom key $key = $value")
    }

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    /** The recording core of the real SDK; this stand-in records through itself. */
    val core: FirebaseCrashlytics
        get() = this

    /** Logs a breadcrumb message. */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Logs the exception with the custom keys set so far. */
    fun recordException(throwable: Throwable) {
        val keys = synchronized(customKeys) { customKeys.toString() }
        Log.w(TAG, "Non-fatal exception recorded (keys $keys)", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
