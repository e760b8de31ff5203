// Compile-time stand-in for a Criteo SDK internal under the obfuscated name F_2, whose b.a()
// app/wiring/ProviderThunk.kt's kind 22 calls. The app constructs no ProviderThunk of kind 22:
// nothing here runs.
package com.criteo.publisher

/** Stand-in; see the top of this file. */
class F_2 private constructor() {
    val b: Task get() = unreachable()

    /** Stand-in for the task it runs. */
    class Task private constructor() {
        fun a(): Any? = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Criteo internal: not reachable from the app")
