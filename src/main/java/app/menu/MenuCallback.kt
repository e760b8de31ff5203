package app.menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Hears a menu: an item was picked, or its panel should open or close. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean

    fun togglePanel(menu: MenuBuilder)
}
