package adcache

/** An ad asked for a placement: the cache it goes into once loaded, the placement and the ad. */
class AdLoadRequest(val cache: Any?, val placement: Any?, val ad: Any?)
