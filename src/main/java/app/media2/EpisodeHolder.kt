package app.media2

import app.db.entity.AppUsageEvent

/**
 * A stored app start or stop (a row of app_usage_events) on its way into the statistics sync.
 */
class EpisodeHolder(val episode: AppUsageEvent)
