// Compile-time stand-ins for AppCompat's private menu listeners: ActionMenuView's item-click
// listener (`C`) and menu-builder callback (`x`), and Toolbar's menu host (`I`) and item-click
// listener (`K`), under the names that app/diag/HolderAdapter.kt's menu callbacks
// (onMenuItemSelected, onMenuModeChange) read. The app never constructs HolderAdapter around an
// ActionMenuView: nothing here runs.
package app.diag

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.appcompat.view.menu.MenuBuilder

/** Stand-in for ActionMenuView's private item-click listener. */
val ActionMenuView.C: Any? get() = unreachable()

/** Stand-in for Toolbar's private menu host. */
val Toolbar.I: MenuHostHelper get() = unreachable()

/** Stand-in for Toolbar's private item-click listener. */
val Toolbar.K: Any? get() = unreachable()

/**
 * Stand-in for the menu-builder callback read as ActionMenuView's `x`: in Kotlin `x` is the view's
 * public X position, so the callback's call lands here.
 */
fun Float.onMenuModeChange(menu: MenuBuilder): Unit = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AppCompat internal: not reachable from the app")
