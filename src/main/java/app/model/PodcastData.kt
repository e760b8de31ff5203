package app.model

import com.garlano.mytuner.dataprovider.api.PodcastItem

/**
 * Wraps a single podcast item so it can be passed as a HomeTabItem.
 */
data class PodcastData(
    @JvmField
    val podcast: PodcastItem
) : HomeTabItem
