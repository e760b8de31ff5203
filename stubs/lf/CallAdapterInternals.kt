// Compile-time stand-ins for the call adapter that the adapt case (a, i) of
// com/google/ads/mediation/pangle/a_2.kt copies: the adapter (e_2), the call (s_2) and the call's
// wrapper (g_2). The app never constructs that case: nothing here runs.
package lf

import java.lang.reflect.Type

class s_2 {
    fun g(callback: Any?) {
        throw UnsupportedOperationException("Call adapter internal: not reachable from the app")
    }
}

class g_2(val call: s_2)

interface e_2 {
    fun a(call: s_2): Any

    fun i(): Type
}
