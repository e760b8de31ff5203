package menus

import android.view.MenuItem

/** Handles a selected menu item; true when it was handled. */
interface MenuItemHandler {
    fun onItemSelected(item: MenuItem): Boolean
}
