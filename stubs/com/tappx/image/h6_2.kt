// Compile-time stand-in for the Tappx SDK's privacy manager internals that the privacy case
// (kind 1) of com/google/ads/mediation/pangle/a_2.kt forwards to. The app never constructs that
// case: nothing here runs.
package com.tappx.image

import android.app.Activity

class h6_2 {
    private fun unreachable(): Nothing =
        throw UnsupportedOperationException("Tappx internal: not reachable from the app")

    fun a(activity: Activity?, then: Runnable?): Unit = unreachable()

    fun a(activity: Activity): Unit = unreachable()

    fun a(enabled: Boolean): Unit = unreachable()

    fun a(consent: String): Unit = unreachable()

    fun b(gpp: String): Unit = unreachable()

    fun c(usPrivacy: String): Unit = unreachable()

    fun h(): Unit = unreachable()

    fun i(): Unit = unreachable()
}
