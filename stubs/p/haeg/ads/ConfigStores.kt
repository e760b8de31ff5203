// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its configuration stores.
package p.haeg.ads

import org.json.JSONObject

/** Where a stored configuration is kept: file name, request, last-update and exists keys. */
class ConfigStoreSettings(
    val fileName: String,
    val deserializer: ConfigDeserializer,
    val lastUpdateKey: String,
    val existKey: String,
)

/** The request that fetches a configuration; never sent here. */
class ConfigDeserializer(data: ImpressionData, responseType: Class<*>, callback: RepositoryCallback<Any>?)

/** A source of one configuration JSON. */
interface ConfigSource {
    fun getConfigJson(): JSONObject
}

/** A configuration the SDK fetches, checks, decodes and keeps. */
abstract class BaseConfigStore(val settings: ConfigStoreSettings) {
    abstract fun loadConfig(raw: String?)
    abstract fun hasConfig(): Boolean
    abstract fun decodeConfig(raw: String): String
    abstract fun isValidJson(json: String): Boolean
    abstract fun isPending(): Boolean
    abstract fun markLoaded()
    abstract fun reset()
    abstract fun release()
    abstract fun getExpiryTime(): Long
    abstract fun isExpired(): Boolean
}

/** Reports the SDK's errors; without a server they go to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        android.util.Log.w("AdQuality", error)
    }
}

/** The SDK's own key-value store, kept in memory here. */
object TriggerRegistry {
    private val store = Store()

    @JvmStatic
    fun store(): Store = store

    /** Values by key. */
    class Store {
        private val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

        fun getBoolean(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default
        fun getString(key: String, default: String): String = values[key] as? String ?: default
        fun getLong(key: String, default: Long): Long = values[key] as? Long ?: default
        fun putString(key: String, value: String) {
            values[key] = value
        }
        fun remove(key: String) {
            values.remove(key)
        }
    }
}

/** The SDK's remote settings; none are fetched here, so each key answers its default. */
class ConfigManager private constructor() {
    private val remoteConfig = RemoteConfig()

    /** Remote values by key. */
    class RemoteConfig {
        fun getLong(key: String, default: Long): Long = default
    }

    fun getRemoteConfig(): RemoteConfig = remoteConfig

    companion object {
        @JvmStatic
        val instance = ConfigManager()
    }
}
