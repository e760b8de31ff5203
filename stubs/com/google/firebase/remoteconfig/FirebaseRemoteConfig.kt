// Stand-in for Firebase Remote Config (not served here): its server is the API stand-in when api.base.url is set.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Remote Config whose server is the API stand-in (stubs/standin/api) when the system property
 * `api.base.url` points at it: [fetchAndActivate] posts to its `firebaseremoteconfig.googleapis.com`
 * fetch endpoint, and the entries it answers become the active values, read with
 * [VALUE_SOURCE_REMOTE]. Without the property no server is reached: nothing is fetched, and every
 * key answers the static default ([VALUE_SOURCE_STATIC]: "", 0, false).
 */
class FirebaseRemoteConfig private constructor() {

    /** When the last fetch finished, or -1 before the first one. */
    class Info internal constructor(val fetchTimeMillis: Long)

    @Volatile
    var info: Info = Info(-1L)
        private set

    /** The values of the last fetch, by key. */
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /**
     * Without `api.base.url`, completes at once with false: nothing was fetched. With it, fetches
     * the entries on a background thread and activates them; true when they changed the active
     * values. A failed fetch fails the task and keeps the values.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val base = System.getProperty("api.base.url")
        if (base.isNullOrEmpty()) {
            info = Info(System.currentTimeMillis())
            return Tasks.forResult(false)
        }
        return Tasks.call(executor) {
            val fetched = try {
                fetch(base.trimEnd('/'))
            } catch (e: Exception) {
                throw FirebaseRemoteConfigClientException("fetch failed: $e", e)
            }
            info = Info(System.currentTimeMillis())
            val changed = fetched != active
            active = fetched
            changed
        }
    }

    /** Posts the fetch request and reads the answer's `entries` (key to value text). */
    private fun fetch(base: String): Map<String, String> {
        val options = runCatching { FirebaseApp.getInstance().options }.getOrNull()
        val project = options?.gcmSenderId ?: "0"
        val url = URL("$base/firebaseremoteconfig.googleapis.com/v1/projects/$project/namespaces/firebase:fetch")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSONObject().put("appId", options?.applicationId ?: "").toString().toByteArray()) }
            if (connection.responseCode != 200) throw java.io.IOException("HTTP ${connection.responseCode}")
            val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val entries = answer.optJSONObject("entries") ?: return emptyMap()
            return entries.keys().asSequence().associateWith { entries.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)

    fun getString(key: String): String = getValue(key).asString()

    /** Every key that has a fetched value. */
    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        active.mapValues { FirebaseRemoteConfigValue(it.value, VALUE_SOURCE_REMOTE) }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()

        private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
