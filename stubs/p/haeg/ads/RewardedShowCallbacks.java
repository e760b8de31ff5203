// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: full-screen ad callbacks that check nothing.
package p.haeg.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Full-screen content callbacks of a watched ad; the stand-in checks nothing and has no value. */
public class RewardedShowCallbacks extends FullScreenContentCallback {
    public static Object provideValue(RewardedShowCallbacks callbacks) {
        return null;
    }

    public static void dispatchEvent(RewardedShowCallbacks callbacks) {
    }
}
