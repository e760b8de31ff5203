package cache

import usecase.GetLocation

/**
 * Requests the user's location through [getLocation], for the stream URL resolver.
 *
 * Only passed through: no caller reads a member of it.
 */
class LocationRequester(val getLocation: GetLocation)
