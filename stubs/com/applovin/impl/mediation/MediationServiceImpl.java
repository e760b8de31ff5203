// Stand-in for the AppLovin SDK, which is not served here: its mediation service.
package com.applovin.impl.mediation;

import android.app.Activity;

/** Loads and shows mediated ads; the stand-in loads none, so it has none to show. */
public final class MediationServiceImpl {
    /** Shows the loaded [ad] of [adapter] in [activity] for [listener]; there is none here. */
    public static void f(MediationServiceImpl service, Object adapter, Object ad, Activity activity, Object listener) {
    }
}
