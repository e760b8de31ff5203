/*
 * Holds a tooltip message, session number and screen type, and derives a preference key from the
 * type.
 */
package app.tooltip2

class TooltipData (
        val message: String,
        val showOnSessionNumber: Int,
        val screenType: ScreenType
) {

    /**
     * NoScreen gives an empty key; a home tab uses the first non-null of key, name and position,
     * e.g. name news alone gives pref_key_tooltip_home_name_news, or home when all are null.
     */
    fun tooltipPrefKey(): String =
            if (screenType == NoScreen) "" else "pref_key_tooltip_" + when (screenType) {
                Favorites -> "favorites"
                Preferences -> "preferences"
                is HighlightHomeTab -> screenType.run {
                    tabKey?.let { "home_key_" + it }
                            ?: tabName?.let { "home_name_" + it }
                            ?: tabPosition?.let { "home_pos_" + it }
                            ?: "home"
                }
                Podcasts -> "podcasts"
                // Needed for an exhaustive when and never reached, since NoScreen returns early.
                NoScreen -> null
            }.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TooltipData) return false
        if (message != other.message) return false
        if (showOnSessionNumber != other.showOnSessionNumber) return false
        if (screenType != other.screenType) return false
        return true
    }

    // The tooltip is always enabled
    override fun hashCode(): Int {
        // The constant seed matches enabled=true in toString and keeps equal instances hashing
        // alike, as equals compares the other three fields.
        var result = true.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + showOnSessionNumber.hashCode()
        result = result * 31 + screenType.hashCode()
        return result
    }

    override fun toString(): String =
            "TooltipData(enabled=true, message=$message, showOnSessionNumber=$showOnSessionNumber, screenType=$screenType)"
}
