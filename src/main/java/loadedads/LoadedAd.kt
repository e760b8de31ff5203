package loadedads

/** The ad cache's loaded ad, as the holders name it. */
typealias LoadedAd = adunits.LoadedAd
