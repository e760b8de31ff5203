// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad view stopper.
package p.haeg.ads;

/** Stops an ad view that the SDK blocked; the stand-in blocks nothing. */
public class ViewStopper {
    public void onStop() {
    }
}
