package p

/** An action mode's menu. */
typealias k_2 = androidx.appcompat.view.menu.MenuBuilder
