/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's task that adds an event to its queue, under this short name.
 */
package com.applovin.impl.sdk

/** Stand-in for the task of [kind] that adds [event] for [accessTokenAppId] to the event queue. */
class z_2(kind: Int, accessTokenAppId: Any?, event: Any?) : Runnable {
    override fun run(): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
