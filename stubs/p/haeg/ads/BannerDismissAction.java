// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: banner dismissal, which does nothing.
package p.haeg.ads;

/** Hears that a banner closed; the stand-in does nothing. */
public final class BannerDismissAction {
    public static void notifyDismissed(BannerHandler handler) {
    }
}
