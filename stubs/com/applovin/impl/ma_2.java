// Stand-in for the AppLovin SDK, which is not served here: an internal ad loader.
package com.applovin.impl;

import org.json.JSONObject;

/** An internal ad loader. */
public class ma_2 {
    /** Hands a loaded ad's [json] on; the stand-in loads none. */
    public static void a(ma_2 loader, String id, la_2 format, Object ad, JSONObject json) {
    }
}
