// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view configurator.
package p.haeg.ads;

/** Configures an ad web view for the quality checks. */
public class WebViewConfigurator {
}
