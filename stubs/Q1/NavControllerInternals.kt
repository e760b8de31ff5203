// Compile-time stand-ins for Navigation's NavController internals that app/ads2/DeferredAdAction.kt
// kind 0 copies (the navigate step that adds the new back-stack entry: the controller, the
// destination and the entry). The app never constructs that case: nothing here runs.
package Q1

import android.os.Bundle

/** The destination navigated to. */
class B_2

/** The back-stack entry made for it. */
class k_2

/** The controller whose private step adds the entry to the back stack. */
class G_2 {
    fun a(destination: B_2, args: Bundle?, entry: k_2, restored: List<*>) {
        throw UnsupportedOperationException("Navigation internal: not reachable from the app")
    }
}
