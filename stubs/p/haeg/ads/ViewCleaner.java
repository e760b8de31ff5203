// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a deferred action that does nothing.
package p.haeg.ads;

/** A deferred step of the SDK; the stand-in has nothing to do. */
public class ViewCleaner {
    public static void cleanViews(ViewCleaner target) {
    }
}
