// Compile-time stand-in for the Facebook SDK's anonymous app-device id that
// billing/RadioRepository.kt's session events case (never constructed by the app) reads.
package identity

import android.content.Context

object AnonymousId {
    fun get(context: Context): String? =
        throw UnsupportedOperationException("Facebook internal: not reachable from the app")
}
