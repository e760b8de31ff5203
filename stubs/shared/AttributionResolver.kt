// Compile-time stand-in for the Facebook SDK's attribution lookup that billing/RadioRepository.kt's
// session events case (never constructed by the app) calls.
package shared

import android.content.Context

object AttributionResolver {
    fun resolve(context: Context): Any? =
        throw UnsupportedOperationException("Facebook internal: not reachable from the app")
}
