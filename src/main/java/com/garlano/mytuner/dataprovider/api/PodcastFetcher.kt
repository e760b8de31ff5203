/*
 * Fetches one podcast synchronously through RadioApi, waiting up to 30 seconds, and turns a null
 * podcast into a RuntimeException. Timeouts and other failures from the wait propagate to the
 * caller.
 */
package com.garlano.mytuner.dataprovider.api

import java.util.concurrent.TimeUnit

object PodcastFetcher {
    @JvmStatic
    fun fetchPodcast(podcastId: Any): Podcast2 {
        // Any Number is accepted, e.g. Int 42 becomes 42L; a non-numeric argument fails the cast
        // with ClassCastException.
        val fetchPodcastId = (podcastId as Number).toLong()
        val podcastInfoResponse = RadioApi.apiService
                .fetchPodcastInfo(fetchPodcastId)
                .get(30L, TimeUnit.SECONDS)

        val podcast = podcastInfoResponse.podcast
        if (podcast != null) {
            return podcast
        }
        throw RuntimeException("Returned podcast id=$fetchPodcastId was null")
    }
}
