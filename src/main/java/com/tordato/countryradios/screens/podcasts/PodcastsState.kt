package com.tordato.countryradios.screens.podcasts

/** What the podcasts screen shows: loading, the podcasts, or why loading failed. */
sealed interface PodcastsState

object PodcastsLoading : PodcastsState

class PodcastsLoaded(val podcasts: List<Any?>) : PodcastsState

/** Loading failed: [reason] picks the message (server error, generic error, no connection). */
class PodcastsError(val reason: Reason) : PodcastsState {
    enum class Reason { SERVER, GENERIC, NO_CONNECTION }
}
