// Stand-in for the AppLovin SDK, which is not served here: an ad's event mapping.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

/** Maps an internal event of an ad; the stand-in passes the event on unchanged. */
public class b_2 {
    public static Object V(e_2 ad, tl event) {
        return event;
    }
}
