/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names: the shrinker's
 * merged runnable whose kind 4 hands a Facebook SDK app event to on-device event processing.
 * EventHelper copies it into its companion's logEvent, which the app never calls (nothing
 * constructs EventHelper), so nothing here runs.
 */
package com.vungle.ads.internal.util

import com.facebook.appevents.e_2

class b_2(val kind: Int, val applicationId: String, val event: e_2) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
    }
}
