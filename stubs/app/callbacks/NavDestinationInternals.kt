// Compile-time stand-ins for Navigation's internal members that app/callbacks/ merged callbacks
// call: NavDestination's default-argument merge (LiveDataObserverAction.kt's case 3) and
// NavigatorState's `e` (SearchResultsAction.kt's case 5). The app never constructs those cases:
// nothing here runs.
package app.callbacks

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState

/** Stand-in; see the top of this file. */
@Suppress("UNUSED_PARAMETER")
fun NavDestination.addDefaultArguments(args: Bundle?): Bundle? = unreachable()

/** Stand-in; see the top of this file. */
@Suppress("UNUSED_PARAMETER")
fun NavigatorState.e(entry: NavBackStackEntry): Unit = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Navigation internal: not reachable from the app")
