package app.popup

import app.menu.MenuEntry
import app.menu.MenuModel

/** Told when the pointer leaves ([removeCallbacks]) or enters ([postDelayedRemoval]) a menu item. */
interface MenuHoverListener {
    fun removeCallbacks(menu: MenuModel, item: MenuEntry)

    fun postDelayedRemoval(menu: MenuModel, item: MenuEntry)
}
