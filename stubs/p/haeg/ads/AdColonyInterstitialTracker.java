// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an AdColony interstitial tracker that tracks nothing.
package p.haeg.ads;

/** Tracks an opened AdColony interstitial; the stand-in tracks nothing. */
public class AdColonyInterstitialTracker {
    public AdColonyInterstitialTracker(AdNetworkParams params) {
    }

    public void attachAd(Object ad) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onStop() {
    }
}
