package navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * The options of a move to a main tab (kind 3) of [navController]: back to the graph's start,
 * keeping and restoring each tab's state, with one copy of the tab on top.
 */
class ControllerOptionsBlock(val navController: NavController, val kind: Int) : (NavOptionsBuilder) -> Unit {

    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
        options.restoreState = true
        options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
    }
}
