/*
 * Compile-time stand-in for the Facebook SDK's fetched app settings (their session timeout in
 * seconds) under the short name app.cast2.CastSeekTask's kind 1 (a copy of the SDK's session
 * tracking) uses. The app only constructs CastSeekTask with kind 0, so this is not reached; its
 * members throw.
 */
package com.facebook.internal

class q_2 private constructor() {
    /** Session timeout in seconds. */
    val b: Int
        get() = facebookInternal()

    companion object {
        /** The settings fetched for the application id, without a new query. */
        @JvmStatic
        fun b(applicationId: String): q_2? = facebookInternal()

        private fun facebookInternal(): Nothing =
            throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
    }
}
