/*
 * Carries a clicked item and its nullable statistics open source for the main screen handler.
 */
package app.deeplink

import app.media2.Identifiable

data class ClickedItem(
    private val item: Identifiable,
    private val statisticsOpenSource: String?
) : DeeplinkAction {
    fun getItem(): Identifiable = item
    fun getStatisticsOpenSource(): String? = statisticsOpenSource
}
