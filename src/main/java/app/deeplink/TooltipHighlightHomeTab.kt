/*
 * Deeplink action carrying a tooltip message, the home tab highlight type and a preference name;
 * NavigationItemHandler ignores it.
 */
package app.deeplink

import app.tooltip2.HighlightHomeTab

data class TooltipHighlightHomeTab(
    private val message: String,
    private val type: HighlightHomeTab,
    private val preferenceName: String
) : DeeplinkAction {
    fun getMessage(): String = message
    fun getType(): HighlightHomeTab = type
    fun getPreferenceName(): String = preferenceName
}
