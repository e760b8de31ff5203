package app.menu

import android.widget.PopupWindow

/** A menu that a [CascadingPopup] shows, in its own [window]. */
class ShownMenuInfo(@JvmField val menu: MenuModel, @JvmField val window: PopupWindow)
