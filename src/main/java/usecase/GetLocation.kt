package usecase

/**
 * The use case that the media service's browser and location requester get the user's location
 * from: [location.LocationProvider], which the repository also takes as its getLocation.
 */
typealias GetLocation = location.LocationProvider
