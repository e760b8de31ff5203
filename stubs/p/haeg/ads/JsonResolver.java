// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: finds ad data.
package p.haeg.ads;

import org.json.JSONObject;

/** Finds the JSON data an ad network keeps in an ad object. */
public final class JsonResolver {
    public static JSONObject resolve(ReflectionTarget target, Object source, Object me, java.util.List<String> keys, Object md) {
        return ReflectionHelper.findObject(null, JSONObject.class, source, md);
    }
}
