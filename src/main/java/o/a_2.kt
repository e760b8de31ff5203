package o

import android.view.Menu
import android.view.MenuItem

/** Told of an action mode: created ([b]), prepared ([l]), an item clicked ([k]), finished ([h]). */
interface a_2 {
    fun b(bVar: b_2?, menu: p.k_2?): Boolean

    fun h(mode: b_2?)

    fun k(mode: b_2?, menuItem: MenuItem?): Boolean

    fun l(mode: b_2?, menu: Menu?): Boolean
}
