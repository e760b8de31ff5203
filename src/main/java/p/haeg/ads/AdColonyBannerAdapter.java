/*
 * Reads metadata from a loaded AdColony banner. It finds the AdColonyAdView inside the given
 * object, then a JSON object inside that view, using ReflectionTarget entries and settings from
 * the AdColony banner config. It keeps the session id, URL, size, serve time and creative id for
 * the getters. The constructor and refresh reload that config, and parseAdData needs it loaded.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColonyAdView;
import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyBannerAdapter implements AdLoadState<Object> {

    public String creativeId = null;
    public String url = null;
    public String adSessionId = null;
    public final AdSdk adSdk;
    public AdColonyConfig configHolder;
    public int width = 0;
    public int height = 0;
    public double serveTime;


    public AdColonyBannerAdapter(AdSdk adSdk) {
        this.adSdk = adSdk;
        loadConfig();
    }

    @Override
    public void parseAdData(@NonNull WeakReference<Object> adView) {
        if (adView == null || adView.get() == null)
            return;
        // Nothing is parsed unless ClassChecker.isPresent accepts the AdColony view class name.
        if (!ClassChecker.isPresent("com.adcolony.sdk.AdColonyAdView"))
            return;
        AdColonyAdView adColonyAdView = ViewResolver.resolve(ReflectionTarget.ADCOLONY_BANNER_OBJECT, AdColonyAdView.class, adView.get(), configHolder.getSettings().getMd());
        if (adColonyAdView == null)
            return;

        JSONObject obj = JsonResolver.resolve(ReflectionTarget.ADCOLONY_BANNER_JSON, adColonyAdView, configHolder.getBannerSettings().getMe(), configHolder.getBannerSettings().getKeys(), configHolder.getBannerSettings().getActualMd(this.adSdk, AdFormat.BANNER));
        if (obj != null) {
            try {
                // Missing keys give null strings and zero sizes, and these overwrite values from
                // an earlier parse.
                adSessionId = obj.optString("ad_session_id", null);
                url = obj.optString("url", null);
                this.width = obj.optInt("width", 0);
                this.height = obj.optInt("height", 0);
                // Serve time and creative id change only when info.device_info exists, and a
                // missing creative id there becomes an empty string. A JSON error leaves the
                // fields that were set before it.
                if (obj.has("info")) {
                    if (obj.getJSONObject("info").has("device_info")) {
                        JSONObject deviceInfo = obj.getJSONObject("info").getJSONObject("device_info");
                        this.serveTime = deviceInfo.optDouble("serve_time", 0);
                        this.creativeId = deviceInfo.optString("raw_ad_creative_id", "");
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }

    @Nullable
    public String getCreativeId() {
        return creativeId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public Object getData() {
        // The banner URL is what this adapter reports as its data.
        return url;
    }

    @Override
    public void refresh() {
        loadConfig();
    }


    public @Nullable
    String getAdSessionId() {
        return adSessionId;
    }

    /**
     * Runs from the constructor and from refresh. The registry entry must be an AdColonyConfig, or
     * the cast fails.
     */
    public final void loadConfig() {
        this.configHolder = (AdColonyConfig) ConfigRegistry.getInstance().getConfig(AdSdk.ADCOLONY, AdFormat.BANNER);
    }
}
