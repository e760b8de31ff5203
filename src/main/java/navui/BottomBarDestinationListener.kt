package navui

import android.os.Bundle
import app.analytics.events.AppHelpers
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * Checks the bottom tab whose destination is shown; once the bar is gone, it stops listening.
 */
class BottomBarDestinationListener(
    private val bottomNav: WeakReference<BottomNavigationView>,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = bottomNav.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (AppHelpers.hasDestinationWithId(destination, item.itemId)) item.isChecked = true
        }
    }
}
