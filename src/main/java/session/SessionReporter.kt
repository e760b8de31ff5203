package session

import app.analytics2.AnalyticsTracker

/**
 * Reports listening sessions to the application's usage reporter and its [eventTracker].
 *
 * Only passed through: no caller reads a member of it.
 */
class SessionReporter(val usageReporter: Any?, val eventTracker: AnalyticsTracker)
