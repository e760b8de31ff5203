// Stand-in for Firebase Performance's app start trace (not served here).
package com.google.firebase.perf.metrics

/**
 * The app start measurement: [l] is null until the start is measured, and [u] marks a start
 * found unmeasured.
 */
class AppStartTrace {
    @JvmField
    var l: Long? = null

    @JvmField
    var u: Boolean = false
}
