// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad loader that checks nothing.
package p.haeg.ads;

import com.appharbr.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** Loads a publisher's ad through the SDK; the stand-in lets every ad through unwatched. */
public abstract class BaseAdLoader<T> {
    /** The watcher of a loaded ad. */
    public interface AdHolder {
        void onAdLoaded(Object ad);

        void bindRef(Object ad);
    }

    /** Tells the publisher's listeners what the SDK did with the ad; here nothing. */
    public static class ListenerHolder {
        public void onShown() {
        }

        public void reportNotAllowed(Object ad, AdFormat format, AdSdk sdk, String adUnitId, DirectMediationAdNotVerifyReason reason, Object extra, Object verificationListener) {
        }
    }

    public Reference<T> adRef = new WeakReference<>(null);
    public HolderFactory.AdData adData;
    public AdHolder adHolder;
    public final ListenerHolder listenerHolder = new ListenerHolder();
    public String adUnitId;
    public Object verificationListener;

    public BaseAdLoader(LoaderParams params) {
    }

    public void init() {
    }

    public void load() {
    }

    public abstract Object getContent();

    public abstract void onReset();

    public abstract void attachCallback();

    public void releaseResources() {
        adRef = new WeakReference<>(null);
        adHolder = null;
        adData = null;
    }

    public Object buildHolder(T ad, AdEventListener adInfo, String adapterName) {
        return adInfo;
    }

    /** Whether the ad is blocked; the stand-in blocks none. */
    public boolean canShow(HolderFactory.AdData data, AdFormat format) {
        return false;
    }
}
