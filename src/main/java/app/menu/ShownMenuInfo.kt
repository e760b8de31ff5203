package app.menu

import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuBuilder

/** A menu that a [CascadingPopup] shows, in its own [window]. */
class ShownMenuInfo(@JvmField val menu: MenuBuilder, @JvmField val window: PopupWindow)
