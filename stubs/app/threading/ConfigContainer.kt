// Stand-in for Firebase Remote Config (not served here): a fetched config.
package app.threading

import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/** A config fetched at [fetchTime]: its values and its rollouts. */
class ConfigContainer(val configs: JSONObject, val fetchTime: Date, val rolloutMetadata: JSONArray)
