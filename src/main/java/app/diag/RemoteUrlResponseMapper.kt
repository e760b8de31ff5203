package app.diag

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the remote URL endpoint's answer: a JSON object whose "resources" list the video's URLs,
 * each with its "url" and "quality".
 */
class RemoteUrlResponseMapper {
    /** The answer's URLs by quality, in order; none for an answer that isn't such JSON. */
    fun map(response: String?): List<Pair<String, String>> {
        if (response.isNullOrBlank()) return emptyList()
        return try {
            val resources = JSONObject(response).getJSONArray("resources")
            (0 until resources.length()).map {
                val resource = resources.getJSONObject(it)
                resource.optString("quality") to resource.getString("url")
            }
        } catch (e: JSONException) {
            Logger2.error("RemoteUrlResponseMapper", e)
            emptyList()
        }
    }
}
