/*
 * Gives ViewPager2 one HomeTabItemFragment per entry in tabs. TabsDataHandler replaces that list
 * and then calls notifyDataSetChanged. Item IDs come from the tab type's hash, so
 * FragmentStateAdapter can keep the fragments of tabs that survive a list replacement. Both index
 * lookups return -1 when the list is null or nothing matches.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hometabs.HomeTabItemFragment
import app.model.HomeTabInfo

class TabsAdapter(childFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(childFragmentManager, lifecycle) {

    var tabs: List<HomeTabInfo>? = null

    override fun createFragment(position: Int): Fragment {
        val list = this.tabs
        // A null list throws IllegalArgumentException, and a position past the end throws
        // IndexOutOfBoundsException from get.
        val tab = list?.get(position) ?: throw IllegalArgumentException()
        return HomeTabItemFragment.newInstance(tab)
    }

    fun indexOfTab(predicate: (HomeTabInfo) -> Boolean): Int {
        val list = this.tabs
        if (list != null) {
            var i = 0
            for (tab in list) {
                if (predicate(tab)) {
                    return i
                }
                i++
            }
            return -1
        }
        return -1
    }

    override fun getItemCount(): Int {
        val list = this.tabs
        return list?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        val list = requireNotNull(this.tabs)
        // getItemId and containsItem must use the same hash. Two tab types with equal hashes would
        // share one ID.
        return list[position].type.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        val list = this.tabs
        if (list != null) {
            return list.any { it.type.hashCode().toLong() == itemId }
        }
        return false
    }

    fun indexOfTabType(type: String): Int {
        val list = this.tabs
        if (list != null) {
            var i = 0
            for (tab in list) {
                // This match is exact and case-sensitive, unlike the case-insensitive matching in
                // TabMatcher.
                if (tab.type == type) {
                    return i
                }
                i++
            }
            return -1
        }
        return -1
    }
}
