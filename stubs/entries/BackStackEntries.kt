// Compile-time stand-in for Navigation's internal back-stack entry factory that
// app/callbacks/LiveDataObserverAction.kt's case 3 calls. The app never constructs
// LiveDataObserverAction with kind 3: nothing here runs.
package entries

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** Stand-in; see the top of this file. */
object BackStackEntries {
    @Suppress("UNUSED_PARAMETER")
    fun create(
        context: Context,
        destination: NavDestination,
        args: Bundle?,
        hostLifecycleState: Lifecycle.State,
        viewModel: Any?,
    ): NavBackStackEntry = throw UnsupportedOperationException("Navigation internal: not reachable from the app")
}
