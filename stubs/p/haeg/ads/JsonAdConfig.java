// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad format's configuration section read as JSON.
package p.haeg.ads;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** An ad format's configuration whose section subclasses read as JSON. */
public class JsonAdConfig extends AdFormatConfig {
    public JsonAdConfig(@Nullable JSONObject config, String key) {
        super(config, key);
    }
}
