package app.deeplink

import android.view.MenuItem
import androidx.navigation.NavController
import app.analytics.events.AppHelpers
import com.google.android.material.navigation.NavigationBarView

/**
 * Opens the destination of a selected bottom tab, the way [AppHelpers.selectMenuDestination] does.
 */
class NavigationTabsListener(
    private val navController: NavController,
    kind: Int,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        AppHelpers.selectMenuDestination(item, navController)
}
