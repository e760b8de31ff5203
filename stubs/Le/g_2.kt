// Compile-time stand-in for a library-internal class (obfuscated `Le.g_2`) whose flag `m_2`
// app/ui/callbacks/ScreenCallback.kt's case 3 sets. The app never constructs ScreenCallback with
// kind 3: nothing here runs.
package Le

/** Stand-in; see the top of this file. */
class g_2 {
    var m_2: Boolean
        get() = throw UnsupportedOperationException("library internal: not reachable from the app")
        set(value) = throw UnsupportedOperationException("library internal: not reachable from the app")
}
