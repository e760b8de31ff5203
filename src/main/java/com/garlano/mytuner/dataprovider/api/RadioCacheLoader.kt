package com.garlano.mytuner.dataprovider.api

import com.google.common.cache.CacheLoader

/**
 * Fills RadioApi's in-memory cache: a podcast id missing from it is fetched from the podcasts API.
 */
class RadioCacheLoader : CacheLoader<Long, Podcast2>() {
    override fun load(key: Long): Podcast2 = PodcastFetcher.fetchPodcast(key)
}
