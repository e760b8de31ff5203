/*
 * Click callback that moves the home pager to its stored index.
 */
package app.ui.tabs

import android.view.View

class TabSelectListener(val fragment: HomeFragment, val index: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.binding.pager.currentItem = index
    }
}
