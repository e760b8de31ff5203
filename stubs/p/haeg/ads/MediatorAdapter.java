// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a mediated ad adapter base.
package p.haeg.ads;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** Sits between an ad network and the publisher's listener of an ad of type T. */
public abstract class MediatorAdapter<T> {
    public AdColonyInterstitialTracker adTracker;
    public Reference<T> adReference = new WeakReference<>(null);
    public Object mediationConfig;
    public Object adOptions;
    public Object ahListener;
    public boolean inAppBidding;

    public MediatorAdapter(MediatorParams params) {
    }

    public abstract Object getAdListener();

    public abstract void onAdStart();

    public abstract void onAdEnd();

    public void init() {
    }

    /** Drops what waited for the ad to open; nothing waits here. */
    public void clearPending() {
    }
}
