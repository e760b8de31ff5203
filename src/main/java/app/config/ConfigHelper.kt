package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The configuration that the main screen schedules the recent-content notification from.
 *
 * The delay is the remote config's "RECENT_CONTENT_DELAY_SECONDS" when it has a default or remote
 * value, else -1; a negative delay schedules no notification.
 */
object ConfigHelper {

    /** The recent-content settings: [recentContentDelaySeconds] after start the notification shows. */
    class RecentContentConfig(val recentContentDelaySeconds: Int)

    /** The settings in force now. */
    @JvmStatic
    fun current(): RecentContentConfig {
        val value = FirebaseRemoteConfig.getInstance().getValue("RECENT_CONTENT_DELAY_SECONDS")
        return RecentContentConfig(if (value.source != 1 && value.source != 2) -1 else value.asLong().toInt())
    }

    /** The comma-separated entries of one position's remote setting, in their given order. */
    @JvmStatic
    fun parseSortOrders(value: String): List<String> =
        value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
