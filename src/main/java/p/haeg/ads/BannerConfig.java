/*
 * Hands the banner JSON to the base format config with the label "banner".
 */
package p.haeg.ads;

import org.json.JSONObject;

public final class BannerConfig extends AdFormatConfig {
    public BannerConfig(JSONObject bannerJson) {
        super(bannerJson, "banner");
    }
}
