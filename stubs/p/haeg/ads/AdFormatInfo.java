// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad format's details.
package p.haeg.ads;

import com.appharbr.sdk.engine.adformat.AdFormat;

/** An ad's format as the SDK reports it. */
public class AdFormatInfo {
    public final AdFormat format;

    public AdFormatInfo(AdFormat format) {
        this.format = format;
    }
}
