/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Volley's HurlStack body stream (package-private in the served Volley 1.2.1), which disconnects
 * its connection on close.
 */
package com.android.volley.toolbox

import java.io.FilterInputStream
import java.io.InputStream
import java.net.HttpURLConnection

/** Stand-in for the body stream of [connection]. */
class e_2(connection: HttpURLConnection, kind: Int) : FilterInputStream(volleyInternal()) {
    private companion object {
        fun volleyInternal(): InputStream =
            throw UnsupportedOperationException("Volley internal: not reachable from the app")
    }
}
