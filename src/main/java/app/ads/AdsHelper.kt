package app.ads

/** The app's ads: the ad manager. */
typealias AdsHelper = ads.manager.AdManager
