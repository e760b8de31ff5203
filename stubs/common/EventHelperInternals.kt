/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Firebase In-App Messaging's action model builder (Holder) and the Facebook SDK's install referrer
 * listener (ReferrerStateListener).
 */
package common

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** Stand-in for the model builder of [kind]: its action URL ([first]) and button ([second]). */
class Holder(kind: Int, flag: Boolean) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    init {
        throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")
    }
}

/** Stand-in for the listener that reads the install referrer of [client] for [callback]. */
class ReferrerStateListener(client: InstallReferrerClient, callback: Any?) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")

    override fun onInstallReferrerServiceDisconnected(): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
