package a

import app.location.GeoTruthConfig
import org.json.JSONObject

/**
 * Reads the geo-truth config blob (the gt_config string): a JSON object with "base", "cipher"
 * and "bundleId". A blob that is not such an object throws, which the caller logs.
 */
object a_2 {
    @JvmStatic
    fun a(blob: String): GeoTruthConfig {
        val json = JSONObject(blob)
        return GeoTruthConfig(json.getString("base"), json.getString("cipher"), json.getString("bundleId"))
    }
}
