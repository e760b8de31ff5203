package resolver

import cache.LocationRequester

/**
 * Resolves stream URLs with the API client and the [locationRequester].
 *
 * Only passed through: no caller reads a member of it.
 */
class StreamUrlResolver(val api: Any?, val locationRequester: LocationRequester)
