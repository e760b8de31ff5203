package app.diag

import java.math.BigDecimal
import org.json.JSONObject

/**
 * Optional JSON reads of the diagnostics results: each gives null when the key is absent, and
 * org.json's fallback (0, NaN, false, "") when it is present with another type.
 */
object JsonUtils {
    @JvmStatic
    fun optIntOrNull(key: String, json: JSONObject): Int? = if (json.has(key)) json.optInt(key) else null

    @JvmStatic
    fun optLongOrNull(key: String, json: JSONObject): Long? = if (json.has(key)) json.optLong(key) else null

    @JvmStatic
    fun optDoubleOrNull(key: String, json: JSONObject): Double? = if (json.has(key)) json.optDouble(key) else null

    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = if (json.has(key)) json.optString(key) else null

    @JvmStatic
    fun optBooleanOrNull(key: String, json: JSONObject): Boolean? = if (json.has(key)) json.optBoolean(key) else null

    /** Only Float, Double, Int and BigDecimal values convert; any other stored type gives null. */
    @JvmStatic
    fun optFloatOrNull(key: String, json: JSONObject): Float? {
        if (!json.has(key)) return null
        return when (val value = json.get(key)) {
            is Float -> value
            is Double -> value.toFloat()
            is Int -> value.toFloat()
            is BigDecimal -> value.toFloat()
            else -> null
        }
    }

    /** As [optIntOrNull]. */
    @JvmStatic
    fun getIntOrNull(key: String, json: JSONObject): Int? = optIntOrNull(key, json)

    /** As [optLongOrNull]. */
    @JvmStatic
    fun getLongOrNull(key: String, json: JSONObject): Long? = optLongOrNull(key, json)
}
