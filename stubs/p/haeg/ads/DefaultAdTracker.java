// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad tracker that tracks nothing.
package p.haeg.ads;

/** The tracker of an ad with no tracker of its own. */
public class DefaultAdTracker extends AdTracker {
    public DefaultAdTracker(AdNetworkParams params) {
    }
}
