package app.actionbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** An action bar shown by a [Toolbar]: its [decorToolbar] and the [windowCallback] its menu reports to. */
class ActionBarWrapper(
    @JvmField val decorToolbar: DecorToolbar,
    @JvmField val windowCallback: Window.Callback,
) {
    /** The toolbar that shows the action bar. */
    class DecorToolbar(@JvmField val toolbar: Toolbar)
}

/** True while the toolbar's overflow menu is shown. */
fun Toolbar.isMenuShowing(): Boolean = isOverflowMenuShowing
