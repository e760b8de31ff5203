package app.analytics.events

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

/**
 * JSON values for the builders that AppHelpers fills.
 */
object JsonValues {
    /** [value] as a JSON string, or JSON null for null. */
    @JvmStatic
    fun primitive(value: String?): JsonPrimitive = JsonPrimitive(value)
}

/** Puts [element] under [key]. */
fun JsonObjectBuilder.setValue(element: JsonElement, key: String) {
    put(key, element)
}
