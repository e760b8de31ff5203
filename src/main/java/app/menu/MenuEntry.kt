package app.menu

/** An item of a [MenuModel]. */
typealias MenuEntry = android.view.MenuItem
