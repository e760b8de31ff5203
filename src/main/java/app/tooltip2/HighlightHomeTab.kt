/*
 * Home-tab screen type identified by optional key, name or position.
 */
package app.tooltip2

data class HighlightHomeTab(val tabKey: String?, val tabName: String?, val tabPosition: Int?) : ScreenType
