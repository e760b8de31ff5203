/*
 * Keeps the SDK configuration as one JSONObject that loadConfig fills from raw text or, failing
 * that, from the stored file. Callers pull per-SDK sections out of its adSdks and mediations maps.
 * decodeConfig unwraps the URL-encoded json field of a download, and isValidJson checks that the
 * result parses as an object. A parse failure in loadConfig clears the stored-file markers and
 * empties the config. An atomic pending flag, true until markLoaded, lets other threads see
 * whether loading has finished.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class SdkConfigStore : BaseConfigStore(
    ConfigStoreSettings(
        "sdk_c.json",
        ConfigDeserializer(ImpressionData(false), Any::class.java, null),
        "sdk_c_last_update",
        "ge_sdk_c_exist"
    )
), ConfigSource {
    /**
     * Starts empty, so lookups return null before any load succeeds.
     */
    private var config = JSONObject()
    private val pending = AtomicBoolean(true)


    /**
     * Returns adSdks[sdk.lowerCaseName], or null when either level is absent or the entry isn't an
     * object; a non-object adSdks throws JSONException, which is reported and also yields null.
     */
    fun getAdSdkConfig(sdk: AdSdk): JSONObject? = try {
        if (config.has("adSdks")) config.getJSONObject("adSdks").optJSONObject(sdk.lowerCaseName)
        else null
    } catch (e: JSONException) {
        ErrorReporter.report(e)
        null
    }

    /**
     * Same lookup, under mediations.
     */
    fun getMediationConfig(sdk: AdSdk): JSONObject? = try {
        if (config.has("mediations")) config.getJSONObject("mediations").optJSONObject(sdk.lowerCaseName)
        else null
    } catch (e: JSONException) {
        ErrorReporter.report(e)
        null
    }


    override fun getConfigJson() = config

    override fun loadConfig(raw: String?) {
        // Without raw data, fall back to the stored config file if one exists
        val json = raw?.takeIf { it.isNotEmpty() }
            ?: if (!TriggerRegistry.store().getBoolean("ge_sdk_c_exist", false)) return
            else TriggerRegistry.store().getString("sdk_c.json", "ge_sdk_c_exist")

        // A stored file that reads back empty leaves the current config untouched.
        if (json.isEmpty()) return
        try {
            config = JSONObject(json)
        } catch (e: JSONException) {
            // Removing the exist key stops the bad file being reloaded; removing the timestamp
            // makes isExpired read its default of 0.
            TriggerRegistry.store().remove("ge_sdk_c_exist")
            TriggerRegistry.store().remove("sdk_c_last_update")
            config = JSONObject()
            ErrorReporter.report(e)
        }
    }

    /**
     * Counts top-level keys, so a config with 12 or fewer keys counts as absent.
     */
    override fun hasConfig() = config.length() > 12

    override fun decodeConfig(raw: String): String {
        // A download is an object whose json field holds the URL-encoded config, e.g.
        // {"json":"%7B%7D"} decodes to {}; a missing or empty field throws, and so does raw text
        // that is not an object.
        val encoded = JSONObject(raw).optString("json", "")
        if (encoded.isEmpty()) throw Exception("Can not decode SDKConfig, something is wrong with config [$raw] or with key [json]")
        val decoded = URLDecoder.decode(encoded, "utf-8")
        // Records the SDK version string under sdk_last_version on each successful decode.
        TriggerRegistry.store().putString("sdk_last_version", "2.19.3")
        return decoded
    }

    /**
     * Only JSON objects pass; an array or a plain value returns false.
     */
    override fun isValidJson(json: String) = try {
        JSONObject(json)
        true
    } catch (e: JSONException) {
        false
    }

    /**
     * Starts true and flips once markLoaded runs; reset does not set it back.
     */
    override fun isPending() = pending.get()
    override fun markLoaded() = pending.set(false)
    override fun reset() {}
    override fun release() {}

    override fun getExpiryTime(): Long = 0

    // True while the last update is younger than the configured delay
    override fun isExpired() = System.currentTimeMillis() - TriggerRegistry.store()
        .getLong("sdk_c_last_update", 0) < ConfigManager.instance.getRemoteConfig().getLong("delay_time", 259200000L)
}
