package app.ads.mraid

/** The controller that an ad web view creates for itself: its [MraidController]. */
typealias AdLoadResult = MraidController
