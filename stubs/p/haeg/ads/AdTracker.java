// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad tracker that tracks nothing.
package p.haeg.ads;

/** Tracks a watched ad; the stand-in tracks nothing. */
public class AdTracker {
}
