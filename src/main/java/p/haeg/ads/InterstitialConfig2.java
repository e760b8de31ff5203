/*
 * Reads the "interstitial" section of a JSON object into the base network config. It then maps
 * that section's "raw" object into a RefStringConfigAdNetworksDetails with Gson, or uses an empty
 * one when "raw" is absent.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;

import org.json.JSONObject;

public class InterstitialConfig2 extends AdNetworkConfigBase {
    public RefStringConfigAdNetworksDetails rawConfig;


    public InterstitialConfig2(@Nullable JSONObject json) {
        super(ConfigId.IRONSOURCE_INTERSTITIAL_CID, null, null);
        // Without an "interstitial" entry, configJson keeps whatever the base class set before
        // parse() runs.
        if (json != null && json.has("interstitial")) {
            this.configJson = json.optJSONObject("interstitial");
        }
        parse();
    }

    @Override
    public void parse() {
        super.parse();
        parseRawConfig();
    }

    @NonNull
    public RefStringConfigAdNetworksDetails getRawConfig() {
        return rawConfig;
    }

    public final void parseRawConfig() {
        JSONObject configObj = configJson.optJSONObject("raw");
        if (configObj == null) {
            rawConfig = new RefStringConfigAdNetworksDetails();
        } else {
            rawConfig = gson.fromJson(configObj.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }
}
