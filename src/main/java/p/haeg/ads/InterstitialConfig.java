/*
 * Holds the interstitial section of the configuration and parses its adapter settings. onLoad runs
 * the base loading first and then loadAdapterConfig, which reads the json object set up by the
 * base class.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;

import org.json.JSONObject;

public class InterstitialConfig extends BaseAdConfig {
    public RefStringConfigAdNetworksDetails adapterConfig;

    @Override
    public void onLoad() {
        super.onLoad();
        loadAdapterConfig();
    }

    public InterstitialConfig(@Nullable JSONObject jsonObject) {
        super(jsonObject, "interstitial");
    }

    @NonNull
    public RefStringConfigAdNetworksDetails getAdapterConfig() {
        return this.adapterConfig;
    }

    public final void loadAdapterConfig() {
        JSONObject adapsObj = this.json.optJSONObject("adap");
        // A missing "adap" object yields an empty details instance rather than null, so after
        // onLoad the adapter config is never null.
        if (adapsObj == null) {
            this.adapterConfig = new RefStringConfigAdNetworksDetails();
        } else {
            this.adapterConfig = gson.fromJson(adapsObj.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }
}
