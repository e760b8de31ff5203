package app.firebase

import org.json.JSONException
import org.json.JSONObject

/** A messaging [token] as it was stored on the device. */
class StoredToken(val token: String) {
    companion object {
        /**
         * The stored form of [token], saved at [timestamp] by [appVersion]: a JSON object, or null
         * when it can't be built.
         */
        @JvmStatic
        fun encode(token: String, timestamp: Long, appVersion: String): String? = try {
            JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString()
        } catch (e: JSONException) {
            null
        }
    }
}
