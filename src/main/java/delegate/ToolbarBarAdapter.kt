package delegate

import android.view.Window

/** The action bar of a toolbar, passing menu selections on to the window's [windowCallback]. */
class ToolbarBarAdapter(@JvmField val windowCallback: Window.Callback)
