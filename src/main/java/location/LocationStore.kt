package location

/** The media service's name for [LocationProvider]. */
typealias LocationStore = LocationProvider
