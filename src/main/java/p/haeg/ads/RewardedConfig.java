/*
 * Parses the "rewarded" section into two Gson-mapped models. Its "data" object becomes the
 * RefJsonConfigAdNetworksDetails and its "adview" object the RefGenericConfigAdNetworksDetails.
 * Each falls back to an empty model when its object is missing. Parsing runs once, from the
 * constructor, after the section has been picked.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;

import com.appharbr.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.appharbr.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RewardedConfig extends JsonAdConfig {
    public final Gson gson = com.mbridge.msdk.dycreator.baseview.a_2.e();
    /**
     * Starts as an empty object, so input without a "rewarded" entry yields two empty models.
     */
    public JSONObject rewardedJson = new JSONObject();
    public RefGenericConfigAdNetworksDetails genericConfig;
    public RefJsonConfigAdNetworksDetails jsonConfig;

    public RewardedConfig(JSONObject rewardedJson) {
        super(rewardedJson, "rewarded");
        // Field initializers have already run after super(), so this replaces the empty default.
        if (rewardedJson != null && rewardedJson.has("rewarded")) {
            this.rewardedJson = rewardedJson.optJSONObject("rewarded");
        }
        parseConfigs();
    }

    @NonNull
    public RefGenericConfigAdNetworksDetails getGenericConfig() {
        return genericConfig;
    }

    @NonNull
    public RefJsonConfigAdNetworksDetails getJsonConfig() {
        return jsonConfig;
    }

    public final void parseAdViewConfig() {
        JSONObject configObj = rewardedJson.optJSONObject("adview");
        if (configObj == null) {
            genericConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            genericConfig = gson.fromJson(configObj.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void parseDataConfig() {
        JSONObject configObj = rewardedJson.optJSONObject("data");
        if (configObj == null) {
            jsonConfig = new RefJsonConfigAdNetworksDetails();
        } else {
            jsonConfig = gson.fromJson(configObj.toString(), RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void parseConfigs() {
        parseDataConfig();
        parseAdViewConfig();
    }
}
