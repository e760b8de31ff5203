// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: impression listeners.
package p.haeg.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.List;

/** Hears what happens to a watched ad's impression. */
public interface ImpressionListener {
    void clearTrackingFlags();
    void releaseResources();
    void copyImpression();
    void setViewStopper(ViewStopper viewStopper);
    void onPageLoaded(WeakReference<WebView> webViewWeakReference, String url, boolean fullyLoaded);
    void onTagReceived(TagResult<String> result);
    void onTagUpdated(WeakReference<WebView> webViewWeakReference, String newTag);
    void onImpressionReady(WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, boolean trackingOnly, boolean batch, CallbackRunnable onViewLoaded);
    void onViewReady(WeakReference<WebView> webViewWeakReference);
    void finishImpression();
    void onDelayElapsed(long impressionId);
    void onImpressionBatch(WeakReference<WebView> webViewWeakReference, List<ImpressionEntry> events, CallbackRunnable onViewLoaded);
    void onAdIdSet(String adId);
}
