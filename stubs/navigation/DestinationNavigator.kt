// Compile-time stand-in for Navigation's internal navigator wiring (a navigator, its state, the
// controller behind it) that app/callbacks/LiveDataObserverAction.kt's case 3 uses to navigate
// to a back-stack entry's destination. The app never constructs LiveDataObserverAction with kind
// 3: nothing here runs.
package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/** Stand-in; see the top of this file. */
class DestinationNavigator {
    fun navigate(destination: NavDestination, args: Bundle?, extras: Navigator.Extras?): NavDestination? =
        unreachable()

    fun state(): State = unreachable()

    /** Stand-in for the navigator's state; see the top of this file. */
    class State {
        val controller: Controller get() = unreachable()
    }

    /** Stand-in for the controller behind the state; see the top of this file. */
    class Controller {
        val context: Context get() = unreachable()
        val viewModel: Any? get() = unreachable()
        fun lifecycleState(): Lifecycle.State = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Navigation internal: not reachable from the app")
