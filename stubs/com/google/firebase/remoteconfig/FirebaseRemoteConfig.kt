// Stand-in for Firebase Remote Config (not served here): no server, so every key answers its default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Remote Config without a server: a fetch brings no values, so every key answers the static
 * default ([VALUE_SOURCE_STATIC]: "", 0, false) and callers fall back to their own defaults.
 */
class FirebaseRemoteConfig private constructor() {

    /** When the last fetch finished, or -1 before the first one. */
    class Info internal constructor(val fetchTimeMillis: Long)

    @Volatile
    var info: Info = Info(-1L)
        private set

    /** Completes at once with false: nothing was fetched, so nothing new was activated. */
    fun fetchAndActivate(): Task<Boolean> {
        info = Info(System.currentTimeMillis())
        return Tasks.forResult(false)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    fun getString(key: String): String = getValue(key).asString()

    /** Every key that has a fetched or default value: none here, since nothing is fetched. */
    fun getAll(): Map<String, FirebaseRemoteConfigValue> = emptyMap()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
