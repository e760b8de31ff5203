// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view bridge that checks nothing.
package p.haeg.ads;

import org.json.JSONArray;

/** Carries tags between an ad web view and the SDK; the stand-in checks nothing. */
public class WebViewBridge {
    public static void handleTags(WebViewBridge bridge, JSONArray tags) {
    }

    public static void handleTagData(WebViewBridge bridge, TagData tagData) {
    }

    public static void handleEvaluatedTag(WebViewBridge bridge, TagData tagData, String result) {
    }
}
