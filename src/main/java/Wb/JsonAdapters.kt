package Wb

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.TypeAdapters

/** Gson's own adapters that the app reads JSON with. */
object JsonAdapters {
    /** Reads and writes any JSON value as a [JsonElement]. */
    @JvmField
    val jsonElement: TypeAdapter<JsonElement> = TypeAdapters.JSON_ELEMENT
}
