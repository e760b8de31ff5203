package app.media2

import app.db.entity.AppSongEvent

/**
 * A stored song play (a row of app_song_events) on its way into the statistics sync.
 */
class ChannelHolder(val channel: AppSongEvent)
