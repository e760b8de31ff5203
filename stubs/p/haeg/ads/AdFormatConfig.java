// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad format's configuration section.
package p.haeg.ads;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The configuration of one ad format: the object under the format's key of the SDK configuration,
 * empty when the configuration or the key is missing.
 */
public class AdFormatConfig {
    public final JSONObject json;

    public AdFormatConfig(@Nullable JSONObject config, String key) {
        JSONObject section = config == null ? null : config.optJSONObject(key);
        this.json = section == null ? new JSONObject() : section;
    }
}
