package app.menu

import android.view.MenuItem

/** Hears a menu: an item was picked, or its panel should open or close. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun togglePanel(menu: MenuModel)
}
