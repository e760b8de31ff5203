// Stand-in for the AppHarbr SDK, which is not served here: its internal ad check.
package p.haeg.w;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.listeners.AHListener;

/** Its internal ad check. */
public class l {
    /** Tells [listener] the result of checking [ad]; the stand-in blocks nothing, so it tells nothing. */
    public static void a(AHListener listener, Object ad, AdSdk sdk, AdFormat format, String unitId) {
    }
}
