package app.menu

import android.os.Handler
import android.os.Looper

/**
 * A popup that shows a menu and its open submenus side by side ([shownMenus], outermost first);
 * [hoverHandler] runs the delayed work of the pointer moving over their items.
 */
class CascadingPopup {
    @JvmField
    val hoverHandler = Handler(Looper.getMainLooper())

    @JvmField
    val shownMenus: MutableList<ShownMenuInfo> = ArrayList()
}
