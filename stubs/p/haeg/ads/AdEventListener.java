// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: what the SDK knows of a loaded ad.
package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

/** A loaded ad: its network, the ad, its format and ad unit. */
public class AdEventListener {
    private final AdSdk adSdk;
    private final String adUnitId;
    public final AdFormat adFormat;

    public AdEventListener(AdSdk adSdk, Object ad, AdFormat adFormat) {
        this(adSdk, ad, adFormat, null);
    }

    public AdEventListener(AdSdk adSdk, Object ad, AdFormat adFormat, String adUnitId) {
        this.adSdk = adSdk;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public AdSdk getAdSdk() {
        return adSdk;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The placement id; the stand-in knows none. */
    public String getPlacementId() {
        return null;
    }

    public AdFormatInfo getFormatInfo(AdFormat format) {
        return new AdFormatInfo(format);
    }

    public void release() {
    }

    public void setUnitId(String unitId) {
    }

    public void setNetworkKey(String networkKey) {
    }
}
