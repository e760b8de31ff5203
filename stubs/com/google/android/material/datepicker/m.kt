// Compile-time stand-in for a Material date picker internal under the obfuscated name that
// app/ui/ViewClickDispatcher.kt's case 12 calls. The app never constructs that case: nothing here runs.
package com.google.android.material.datepicker

/** Stand-in for the date picker internal that case 12's click calls. */
class m {
    fun c(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Material date picker internal: not reachable from the app")
