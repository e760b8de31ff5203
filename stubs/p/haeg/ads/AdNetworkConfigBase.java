// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad network's configuration section.
package p.haeg.ads;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * An ad network's configuration: the object under its key of the SDK configuration (empty when
 * missing). Built with a config id, the subclass sets configJson and calls parse; built with a
 * key, the constructor calls onConfigLoaded.
 */
public class AdNetworkConfigBase {
    public final Gson gson = new Gson();
    @Nullable
    public final ConfigId id;
    public JSONObject configJson;

    public AdNetworkConfigBase(ConfigId id, @Nullable JSONObject config, @Nullable String key) {
        this.id = id;
        this.configJson = section(config, key);
    }

    public AdNetworkConfigBase(@Nullable JSONObject config, String key) {
        this.id = null;
        this.configJson = section(config, key);
        onConfigLoaded();
    }

    private static JSONObject section(@Nullable JSONObject config, @Nullable String key) {
        JSONObject section = config == null || key == null ? null : config.optJSONObject(key);
        return section == null ? new JSONObject() : section;
    }

    /** Reads the section; this base has no fields of its own. */
    public void parse() {
    }

    /** Called once the section is set; this base has nothing more to read. */
    public void onConfigLoaded() {
    }

    @Nullable
    public JSONObject getJsonConfig() {
        return configJson;
    }

    public Gson getGson() {
        return gson;
    }
}
