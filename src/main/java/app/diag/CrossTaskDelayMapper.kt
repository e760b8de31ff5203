package app.diag

import org.json.JSONArray
import org.json.JSONObject

/** Turns a [CrossTaskDelay] into the JSON that the config store keeps. */
class CrossTaskDelayMapper {
    fun toJson(delay: CrossTaskDelay): JSONObject =
        JSONObject().put("trigger_types", JSONArray(delay.triggerTypes))
}
