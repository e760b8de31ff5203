// Compile-time stand-ins for lifecycle's internal saved-state view model lookup (Y_2.h on the
// owner k0_2) under the obfuscated names that app/wiring/ProviderThunk.kt's kind 19 uses; the
// served lifecycle keeps it internal. The app constructs no ProviderThunk of kind 19: nothing here
// runs.
package androidx.lifecycle

/** Stand-in for the owner; see the top of this file. */
interface k0_2

/** Stand-in for the lookup; see the top of this file. */
class Y_2 private constructor() {
    companion object {
        @JvmStatic
        fun h(owner: k0_2): Any? =
            throw UnsupportedOperationException("Lifecycle internal: not reachable from the app")
    }
}
