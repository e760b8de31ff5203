/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Facebook SDK: the profile manager (t_2).
 */
package com.facebook

/** Stand-in for the SDK's profile manager. */
class t_2 private constructor() {
    /** Makes [profile] the current one; [writeToCache] keeps it. */
    fun a(profile: Profile?, writeToCache: Boolean): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")

    /** Stand-in for the manager's holder. */
    class Holder internal constructor() {
        /** The profile manager. */
        fun i(): t_2 = throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
    }

    companion object {
        @JvmField
        val d = Holder()
    }
}
