// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a watched ad view.
package p.haeg.ads;

import android.view.View;
import android.webkit.WebView;

import com.appharbr.sdk.engine.AdSdk;

/** A watched ad view and what its ad network tells of it; the stand-in knows nothing of it. */
public class AdContainer {
    public View getAdView() { return null; }
    public AdSdk getAdSdk() { return AdSdk.NONE; }
    public String getAdUnitId() { return null; }
    public Object getAdSize() { return null; }
    public String getCreativeId() { return null; }
    public String getTag() { return ""; }
    public String getSessionId(WebView webView) { return null; }
    public String getRawSessionId() { return null; }
    public boolean isHandled(ImpressionData impression) { return false; }
    public boolean isSampleEnabled() { return false; }
    public void stopTracking() { }
}
