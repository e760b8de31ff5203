/*
 * Immutable result of one global search: its uuid, its station values and its podcast items.
 */
package com.garlano.mytuner.dataprovider.api

data class GlobalSearchResult(
        val searchUuid: String?,
        val stations: List<Long?>,
        val podcasts: List<PodcastItem>)
