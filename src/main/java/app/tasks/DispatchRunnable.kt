package app.tasks

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.menu.ShownMenuInfo

/**
 * A posted task, chosen by [kind]. Kind 5 is a cascading popup's hover: the menu shown after
 * [owner]'s hovered one ([next], if any) closes, and the hovered [item] of [menu] opens its
 * submenu.
 */
class DispatchRunnable(
    @JvmField val owner: Any?,
    @JvmField val next: ShownMenuInfo?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                next?.window?.dismiss()
                // 4 keeps the menu open while the submenu opens.
                if (item.isEnabled && item.hasSubMenu()) {
                    menu.performItemAction(item, 4)
                }
            }
        }
    }
}
