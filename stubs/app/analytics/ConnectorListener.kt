// Stand-in for Firebase's analytics connector (not served here): told of analytics events.
package app.analytics

import android.os.Bundle

/** Told of the analytics events it registered for. */
fun interface ConnectorListener {
    fun onMessageTriggered(id: Int, extras: Bundle?)
}
