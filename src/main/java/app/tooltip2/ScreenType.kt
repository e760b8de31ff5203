package app.tooltip2

/**
 * The screen part that a tooltip highlights, parsed from its `screenType`; its name keys the
 * tooltip's preference (see [TooltipData.tooltipPrefKey]).
 */
sealed interface ScreenType

/** The favorites item of the bottom navigation. */
object Favorites : ScreenType

/** The settings button. */
object Preferences : ScreenType

/** The podcasts item of the bottom navigation. */
object Podcasts : ScreenType

/** No highlight: an unknown type, or home without a tab; no tooltip is shown. */
object NoScreen : ScreenType
