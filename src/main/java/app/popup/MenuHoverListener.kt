package app.popup

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Told when the pointer leaves ([removeCallbacks]) or enters ([postDelayedRemoval]) a menu item. */
interface MenuHoverListener {
    fun removeCallbacks(menu: MenuBuilder, item: MenuItem)

    fun postDelayedRemoval(menu: MenuBuilder, item: MenuItem)
}
