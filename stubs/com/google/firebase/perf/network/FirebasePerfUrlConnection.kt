// Stand-in for Firebase Performance's URL instrumentation (not served here): calls pass through.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL

/** Hands back the connection or stream unchanged; no network metrics are taken. */
object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any?): Any? = connection

    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
