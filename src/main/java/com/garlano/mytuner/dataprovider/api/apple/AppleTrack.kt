package com.garlano.mytuner.dataprovider.api.apple

/**
 * A song found for a station's stream metadata: its Apple track [id] and [title], the
 * [station] and [stationId] it was heard on, and its artwork [url].
 */
class AppleTrack(
    val url: String?,
    val station: String?,
    val stationId: Long,
    val id: Long,
    val title: String?,
)
