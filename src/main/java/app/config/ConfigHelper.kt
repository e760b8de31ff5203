package app.config

/**
 * The configuration that the main screen schedules the recent-content notification from.
 *
 * No source of the delay is known here, so it is negative, and a negative delay schedules no
 * notification.
 */
object ConfigHelper {

    /** The recent-content settings: [recentContentDelaySeconds] after start the notification shows. */
    class RecentContentConfig(val recentContentDelaySeconds: Int)

    /** The settings in force now. */
    @JvmStatic
    fun current(): RecentContentConfig = RecentContentConfig(-1)

    /** The comma-separated entries of one position's remote setting, in their given order. */
    @JvmStatic
    fun parseSortOrders(value: String): List<String> =
        value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
