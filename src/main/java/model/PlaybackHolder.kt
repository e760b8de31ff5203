package model

import app.db.entity.AppPodcastEvent

/**
 * A stored podcast episode play (a row of app_podcast_events) for the statistics sync, with its
 * values under their column names: the DAO keeps START_DATE in eventType and PLAY_DATE, the
 * moment the episode connected, in sessionId.
 */
class PlaybackHolder(playback: AppPodcastEvent) {
    val podcastId: Long? = playback.podcastId
    val episodeId: Long? = playback.episodeId
    val startDate: String? = playback.eventType
    val connectingDate: String? = playback.sessionId
    val timePlayed: Long? = playback.timestampMs
    val success: Boolean? = playback.isCompleted
}
