package app.ads.events

/** The ad manager's name for the interstitial managers' events. */
typealias InterstitialEventListener = adevents.InterstitialEvents
