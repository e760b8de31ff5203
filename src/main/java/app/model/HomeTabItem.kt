package app.model

/**
 * An item of a home tab ([HomeTabInfo.items]): a station ([RadioRef]) or a podcast.
 */
interface HomeTabItem

/** A home tab's station, by its radio [id]; the loaders look the radio up in the database. */
data class RadioRef(@JvmField val id: Long) : HomeTabItem
