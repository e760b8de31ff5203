// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view configurator that configures nothing.
package p.haeg.ads;

import android.webkit.WebView;

import com.appharbr.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;

/** Applies an ad network configuration to an ad web view; the stand-in configures nothing. */
public final class WebViewConfiguratorHelper {
    public static void handleWebView(WebViewConfigurator configurator, RefGenericConfigAdNetworksDetails details, WebView webView) {
    }
}
