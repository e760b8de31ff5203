/*
 * Builds the rater config from the JSON string under the APP_RATER key in Firebase Remote Config.
 * It falls back to the default config when the value's source is neither 1 nor 2, or when parsing
 * fails.
 */
package app.rater2

import org.json.JSONObject
import raterconfig.RaterConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object RaterConfigLoader : () -> RaterConfig {

    override fun invoke(): RaterConfig {
        val config = FirebaseRemoteConfig.getInstance().getValue(KEY)
        val defaultResult = RaterConfig.DEFAULT

        // Values from any other source keep the default config
        val source = config.source
        if (source != 1 && source != 2) {
            return defaultResult
        }

        return try {
            val json = JSONObject(config.asString())

            if (!json.optBoolean("enabled", true)) {
                RaterConfig.DISABLED
            } else {
                // Missing keys take defaults: {"enabled":true} gives RaterConfig(true, 2, 5),
                // while "enabled": false gives DISABLED whatever the counts are.
                val fromZappings = json.optInt("zapping_count", 2)
                val fromSessions = json.optInt("from_session", 5)

                RaterConfig(true, fromZappings, fromSessions)
            }
        } catch (e: Throwable) {
            defaultResult
        }
    }

    private const val KEY = "APP_RATER"
}
