package callbacks

import android.app.Activity
import androidx.navigation.NavController

/**
 * Back on the main screen: goes back within the tabs' navigation, and closes the screen once
 * there is nothing left to go back to.
 */
class BackPressAction(
    kind: Int,
    private val navController: NavController,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) activity.finish()
    }
}
