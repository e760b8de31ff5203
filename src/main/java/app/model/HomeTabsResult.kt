/*
 * Pairs the list of home tabs with the TabSource they were loaded from.
 */
package app.model

data class HomeTabsResult(
    val tabs: List<HomeTabInfo>,
    val source: TabSource
)
