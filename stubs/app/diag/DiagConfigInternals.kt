// Compile-time stand-ins for the diagnostics SDK's config, server and key-value store types that
// cases of billing/DataReasonCodes.kt (never constructed by the app) use. Nothing here runs.
package app.diag

import android.content.ContentValues
import org.json.JSONArray
import org.json.JSONObject

class ServerInfo

class TestServerItemMapper {
    fun fromJson(array: JSONArray): List<*> = throw UnsupportedOperationException("not reachable from the app")

    fun toJson(items: List<*>): JSONArray = throw UnsupportedOperationException("not reachable from the app")
}

class ServerMapper {
    fun parse(json: JSONObject, result: Any?, strict: Boolean): SdkConfig = throw UnsupportedOperationException("not reachable from the app")
}

object DefaultConfigs {
    val defaultProvider: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
}

class PageRequest(val offset: Long, val limit: Long, val provider: Any?)

class ServiceStateInfo {
    var state: Int = 0
    var detail: Any? = null
    var executorState: Int? = null
    var listenerState: Int? = null
    var settingsState: Int? = null
}

class TestConfig(
    val latencyThreshold: Int,
    val latencyThreshold2g: Int,
    val latencyThreshold2gp: Int,
    val latencyThreshold3g: Int,
    val latencyThreshold3gp: Int,
    val latencyThreshold4g: Int,
    val selectionMethod: String,
    val downloadServers: List<*>,
    val uploadServers: List<*>,
    val latencyServers: List<*>
)

class KeyValueRow(val key: String?, val value: String)

class Table {
    fun toContentValues(row: KeyValueRow): ContentValues = throw UnsupportedOperationException("not reachable from the app")
}

class DatabaseLock {
    fun query(table: Table, columns: List<*>, args: List<*>): List<*> = throw UnsupportedOperationException("not reachable from the app")

    fun replace(table: Table, values: ContentValues) {
        throw UnsupportedOperationException("not reachable from the app")
    }

    fun deleteWhere(table: Table, column: String, args: List<*>) {
        throw UnsupportedOperationException("not reachable from the app")
    }
}

/** The failed result of the config case. */
class ErrorResult(val error: Throwable) : BundleUtils() {
    override fun getSeparator(): String? = throw UnsupportedOperationException("not reachable from the app")

    override fun getSplitRegex(): String? = throw UnsupportedOperationException("not reachable from the app")

    override fun serialize(obj: Any?): Any? = throw UnsupportedOperationException("not reachable from the app")

    override fun deserialize(obj: Any?): Any? = throw UnsupportedOperationException("not reachable from the app")
}

/** The parsed result of the config case. */
class SuccessResult(val config: ConfigHashHolder) : BundleUtils() {
    override fun getSeparator(): String? = throw UnsupportedOperationException("not reachable from the app")

    override fun getSplitRegex(): String? = throw UnsupportedOperationException("not reachable from the app")

    override fun serialize(obj: Any?): Any? = throw UnsupportedOperationException("not reachable from the app")

    override fun deserialize(obj: Any?): Any? = throw UnsupportedOperationException("not reachable from the app")
}
