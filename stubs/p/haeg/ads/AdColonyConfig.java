// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the AdColony settings.
package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.util.Collections;
import java.util.List;

/** The SDK's settings for AdColony; the lookup details come from its server, none here. */
public class AdColonyConfig {
    /** Where to look for the ad view. */
    public static class Settings {
        public Object getMd() {
            return null;
        }
    }

    /** Where to look for the banner's data. */
    public static class BannerSettings {
        public Object getMe() {
            return null;
        }

        public List<String> getKeys() {
            return Collections.emptyList();
        }

        public Object getActualMd(AdSdk sdk, AdFormat format) {
            return null;
        }
    }

    private final Settings settings = new Settings();
    private final BannerSettings bannerSettings = new BannerSettings();

    public Settings getSettings() {
        return settings;
    }

    public BannerSettings getBannerSettings() {
        return bannerSettings;
    }
}
