package app.ads.events

/** Told of each paid ad event; the listener of the ad managers' revenue. */
typealias AnalyticsLtvListener = revenue.PaidEventListener
