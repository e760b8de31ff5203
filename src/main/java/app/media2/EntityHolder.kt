package app.media2

import app.db.entity.AppPlaybackEvent

/**
 * A stored station play (a row of app_playback_events) on its way into the statistics sync.
 */
class EntityHolder(val entity: AppPlaybackEvent)
