package app.screens.menu

import android.view.MenuItem
import android.view.View
import com.tordato.countryradios.R
import androidx.navigation.Navigation

/**
 * Menu click listener shared by the region detail screen ([kind] 0) and the world filter list.
 */
class MenuItemNavigationListener(
  private val view: View,
  private val kind: Int,
) : MenuItem.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    // Both kinds navigate to the same destination, and the click is always reported as handled.
    when (kind) {
      0 -> Navigation.findNavController(view).navigate(R.id.action_get_star_now, null, null)
      else -> Navigation.findNavController(view).navigate(R.id.action_get_star_now, null, null)
    }
    return true
  }
}
