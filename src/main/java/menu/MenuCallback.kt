package menu

/** AppCompat's menu callback: told of an item's selection and of the menu's mode changing. */
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
