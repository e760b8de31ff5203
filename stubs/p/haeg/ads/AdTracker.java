// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad tracker that records what its ads do.
package p.haeg.ads;

import android.util.Log;
import com.appharbr.sdk.engine.adformat.AdFormat;

/** Tracks a watched ad; the stand-in records its events to the Android log (tag "AdQuality", "FORMAT event"). */
public class AdTracker {
    public static void trackResponse(com.google.android.gms.ads.ResponseInfo responseInfo, AdEventListener adInfo) {
    }

    public static void trackLoad(Object ad, AdEventListener adInfo, String adapterName) {
        record(adInfo.adFormat, "load");
    }

    /** Records that an ad of [format] did [event] ("load", "show"). */
    public static void record(AdFormat format, String event) {
        Log.i("AdQuality", format + " " + event);
    }
}
