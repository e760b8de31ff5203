// Stand-in for the AppLovin SDK, which is not served here: an internal setting.
package com.applovin.impl;

/** A setting of the SDK: its key and a duration in milliseconds. */
public final class sj {
    private final String key;
    private final long millis;

    private sj(String key, long millis) {
        this.key = key;
        this.millis = millis;
    }

    /** The setting [key] with the duration [millis]. */
    public static sj a(String key, long millis) {
        return new sj(key, millis);
    }
}
