package app.menu

/** AppCompat's menu: its items and what is told of their selection. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
