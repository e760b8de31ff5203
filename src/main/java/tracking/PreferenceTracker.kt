package tracking

import app.analytics2.AnalyticsTracker
import repository.SettingsRepository

/**
 * Tracks the settings with the [eventTracker]; the media service hands it to its presenter.
 *
 * Only passed through: no caller reads a member of it.
 */
class PreferenceTracker(val settings: SettingsRepository, val eventTracker: AnalyticsTracker)
