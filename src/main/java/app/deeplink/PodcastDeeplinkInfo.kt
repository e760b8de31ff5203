package app.deeplink

import com.garlano.mytuner.dataprovider.db.objects.Podcast

/**
 * The result of opening a podcast from a deeplink: its [id], whether it already is a [favorite],
 * and the [podcast] found for it, or null when none was.
 */
data class PodcastDeeplinkInfo(
    @JvmField val id: Long,
    @JvmField val favorite: Boolean,
    @JvmField val podcast: Podcast?,
)
