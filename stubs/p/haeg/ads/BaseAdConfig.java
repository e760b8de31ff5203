// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad format's configuration section.
package p.haeg.ads;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * An ad format's configuration that subclasses read further in onLoad, which the constructor
 * calls once the section is set.
 */
public class BaseAdConfig extends AdFormatConfig {
    public final Gson gson = new Gson();

    public BaseAdConfig(@Nullable JSONObject config, String key) {
        super(config, key);
        onLoad();
    }

    /** Reads the section; this base has nothing of its own to read. */
    public void onLoad() {
    }
}
