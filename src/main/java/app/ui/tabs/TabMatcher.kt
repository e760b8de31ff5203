package app.ui.tabs

import app.tooltip2.HighlightHomeTab
import app.model.HomeTabInfo

/**
 * Mode 0 matches the type against tabKey exactly, ignoring case; other modes match when the name
 * contains tabName, ignoring case.
 */
class TabMatcher(val highlight: HighlightHomeTab, val mode: Int) : (HomeTabInfo) -> Boolean {

    // Mode 0 matches the tab key, any other mode matches the tab name
    override fun invoke(tab: HomeTabInfo): Boolean {
        return when (mode) {
            0 -> tab.type.equals(highlight.tabKey, true)
            else -> tab.name.contains(highlight.tabName!!, true)
        }
    }
}
