// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: full-screen ad callbacks that check nothing.
package p.haeg.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Full-screen content callbacks of a watched ad; the stand-in checks nothing and has no value. */
public class RewardedCallbacks extends FullScreenContentCallback {
    public static Object provideValue(RewardedCallbacks callbacks) {
        return null;
    }

    public static void dispatchEvent(RewardedCallbacks callbacks) {
    }
}
