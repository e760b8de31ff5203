/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's callback that deletes crash reports once they are sent.
 */
package callbacks

import com.facebook.GraphRequest
import com.facebook.GraphResponse

/** Stand-in for the callback of [kind] over the sent [reports]. */
class ReportsSentCallback(reports: List<*>, kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
