// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad tracker that tracks nothing.
package p.haeg.ads;

/** Tracks a watched ad; the stand-in tracks nothing. */
public class AdTracker {
    public static void trackResponse(com.google.android.gms.ads.ResponseInfo responseInfo, AdEventListener adInfo) {
    }

    public static void trackLoad(Object ad, AdEventListener adInfo, String adapterName) {
    }
}
