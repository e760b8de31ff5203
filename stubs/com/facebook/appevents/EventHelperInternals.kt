/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Facebook SDK's app events: the access-token/app-id pair (b_2), the event queue (h_2) and the
 * logger's shared state (l).
 */
package com.facebook.appevents

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/** Stand-in for the access token and application id an event is logged for. */
class b_2 private constructor() {
    /** The application id. */
    @JvmField
    val b: String = facebookInternal()
}

/** Stand-in for the SDK's app event queue. */
class h_2 private constructor() {
    companion object {
        /** The queue's single-thread executor. */
        @JvmField
        val b: Executor = Executor { facebookInternal() }
    }
}

/** Stand-in for the app events logger's shared state. */
object l {
    /** Whether the app's activation was logged. */
    @JvmField
    var f: Boolean = false

    /** The executor of the logger's periodic work. */
    @JvmField
    var c: ScheduledThreadPoolExecutor? = null

    /** The lock of the logger's shared state. */
    @JvmStatic
    fun c(): Any = facebookInternal()

    /** The executor of the logger's periodic work, if made. */
    @JvmStatic
    fun b(): ScheduledThreadPoolExecutor? = facebookInternal()
}

internal fun facebookInternal(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
