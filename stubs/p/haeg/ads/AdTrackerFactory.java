// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: ad tracker factories.
package p.haeg.ads;

/** Makes the tracker of a watched ad. */
public interface AdTrackerFactory {
    AdTracker createAdapter(AdNetworkParams params);
}
