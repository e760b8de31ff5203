package app.metadata

import java.util.Date

/**
 * What is playing on a station: the track found for its stream metadata, how it was found
 * ([mode], [source]), the stream's own text ([origin]) and when it started.
 */
class TrackMetadata(
    val url: String?,
    val station: String?,
    val stationId: Long,
    val mode: String,
    val id: Long,
    val title: String?,
    val origin: String,
    val startedAt: Date,
    val source: String,
)
