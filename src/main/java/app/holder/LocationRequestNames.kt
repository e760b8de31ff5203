package app.holder

import app.location.LocationRequestConfig

/** The shortest interval between updates: the request's interval, the builder's own default. */
val LocationRequestConfig.minIntervalMillis: Long get() = intervalMillis

/** The distance a device must move between updates. */
val LocationRequestConfig.minDistanceMeters: Float get() = smallestDisplacement

/** How long the request lasts; null (the builder's default) when no expiration is set. */
val LocationRequestConfig.durationMillis: Long? get() = expirationMillis.takeIf { it > 0L }

/** How many updates the request asks for at most; null for the builder's default. */
val LocationRequestConfig.maxUpdates: Int? get() = numUpdates
