package app.suggestions

import app.config.ConfigHelper
import app.content.Clock
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RegionalDependencies

/**
 * Picks the four radios of the recent-content notification: first the radios of the home tabs'
 * radio list ([client]), then the regional top ([regionalComponent]), each radio once.
 */
class SuggestionsUseCase(
    val clock: Clock,
    val regionalComponent: RegionalDependencies,
    val client: PodcastDependencies
) {

    /**
     * The suggestions with the configured delay. With fewer than four radios found, the found ones
     * are repeated in order; with none, this throws NoSuchElementException.
     */
    suspend operator fun invoke(): NotificationSuggestionsData {
        val picked = (loadRadios().asSequence() + radios().asSequence()).distinct().take(4).toList()
        val at = { position: Int -> picked.ifEmpty { throw NoSuchElementException("no radio to suggest") }[position % picked.size] }
        return NotificationSuggestionsData(ConfigHelper.current().recentContentDelaySeconds, at(0), at(1), at(2), at(3))
    }
}
