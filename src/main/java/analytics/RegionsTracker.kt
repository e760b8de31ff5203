package analytics

/**
 * The regions screens' tracker: the app's analytics tracker (RadioApplication.analyticsTracker()),
 * whose destinations their view events go to, and which their favourites report through.
 */
typealias RegionsTracker = app.analytics2.AnalyticsTracker
