// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad format's event hooks.
package p.haeg.ads;

import org.json.JSONException;

/** Hands an ad's events to its format's hooks; the stand-in has none. */
public class AdConfig {
    public void dispatch(AdEventType type, ImpressionData impression) throws JSONException {
    }
}
