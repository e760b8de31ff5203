// Stand-in for the Amazon Publisher Services SDK, which is not served here: its registration.
package com.amazon.device.ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Registers the app with its key and keeps the settings and slot groups it is given. */
public final class AdRegistration {
    private static AdRegistration instance;
    private static boolean loggingEnabled;
    private static boolean testingEnabled;
    private static boolean geoLocationUsed;
    private static DTBAdNetworkInfo adNetworkInfo;
    private static final List<Object> slotGroups = new ArrayList<>();

    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context.getApplicationContext();
    }

    /** Registers the app under [appKey]; registration completes at once. */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey, context);
        }
        return instance;
    }

    public static void enableLogging(boolean enabled) { loggingEnabled = enabled; }

    public static void enableTesting(boolean enabled) { testingEnabled = enabled; }

    public static void useGeoLocation(boolean used) { geoLocationUsed = used; }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) { adNetworkInfo = info; }

    /** Adds a group of slots that share bids. */
    public static void addSlotGroup(Object slotGroup) {
        synchronized (slotGroups) {
            slotGroups.add(slotGroup);
        }
    }
}
