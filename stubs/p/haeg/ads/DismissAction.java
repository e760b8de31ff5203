// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: rewarded dismissal, which does nothing.
package p.haeg.ads;

/** Hears that a rewarded interstitial closed; the stand-in does nothing. */
public final class DismissAction {
    public static void notifyDismissed(AdMobRewardedInterstitialHandler handler) {
    }
}
