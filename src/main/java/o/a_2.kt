package o

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder

/** Told of an action mode: created ([b]), prepared ([l]), an item clicked ([k]), finished ([h]). */
interface a_2 {
    fun b(bVar: ActionMode?, menu: MenuBuilder?): Boolean

    fun h(mode: ActionMode?)

    fun k(mode: ActionMode?, menuItem: MenuItem?): Boolean

    fun l(mode: ActionMode?, menu: Menu?): Boolean
}
