package app.diag

import org.json.JSONObject

/** Turns the SDK settings into the JSON that the config store keeps. */
interface ConfigMapper {
    /** The JSON of [config]. */
    fun toJson(config: SdkConfig): JSONObject

    companion object {
        /** The JSON of [config], by [mapper]. */
        @JvmStatic
        fun toJson(mapper: ConfigMapper, config: SdkConfig): JSONObject = mapper.toJson(config)
    }
}
