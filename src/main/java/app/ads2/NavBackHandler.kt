package app.ads2

import androidx.navigation.NavController

/**
 * An event handler that takes the user back: each event navigates [navController] up. [kind]
 * tells the screens that use it apart.
 */
class NavBackHandler(private val navController: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        navController.navigateUp()
    }
}
