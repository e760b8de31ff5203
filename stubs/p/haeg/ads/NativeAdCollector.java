// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a native ad reader that reads nothing.
package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/** Reads a loaded native ad; the stand-in keeps it, records its load and reads nothing of it. */
public class NativeAdCollector implements AdLoadState<Object> {
    private WeakReference<Object> ad = new WeakReference<>(null);
    private final AdFormat format;

    public NativeAdCollector(AdSdk adSdk, AdFormat format, NativeAdParams params) {
        this.format = format;
    }

    public void prepare() {
    }

    public boolean hasVideo() {
        return false;
    }

    public String getMetadata(Object tagSettings) {
        return "";
    }

    public void setAd(WeakReference<Object> ad) {
        this.ad = ad;
        AdTracker.record(format, "load");
    }

    public void release() {
        ad = new WeakReference<>(null);
    }

    @Override
    public void parseAdData(WeakReference<Object> ad) {
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void refresh() {
    }
}
