// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a posted ad task.
package p.haeg.ads;

/** A load result posted for later; kind 0 hands an interstitial to its load listener's loader and to the listener. */
public final class PendingTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public PendingTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((InterstitialLoadListener) target).loader.adRef = new java.lang.ref.WeakReference<>((com.google.android.gms.ads.interstitial.InterstitialAd) argument);
            InterstitialLoadListener.dispatchLoaded((InterstitialLoadListener) target, (com.google.android.gms.ads.interstitial.InterstitialAd) argument);
        }
    }
}
