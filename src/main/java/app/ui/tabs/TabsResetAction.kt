/*
 * Mode 0 clears the fragment's adapter reference and returns Unit. Any other mode returns a
 * TabViewModelFactory built over the home tabs repository.
 */
package app.ui.tabs

import com.google.common.util.concurrent.c_2

class TabsResetAction(val fragment: HomeFragment, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        val fragment = this.fragment
        return when (mode) {
            0 -> {
                fragment.tabsAdapter = null
                Unit
            }
            // Factory for the tabs view model
            else -> TabViewModelFactory(true, c_2.j().homeTabsRepository)
        }
    }
}
