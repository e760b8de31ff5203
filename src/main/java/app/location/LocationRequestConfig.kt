/*
 * Holds the settings for a location request as a data class whose hashCode is written by hand.
 */
package app.location

data class LocationRequestConfig(
    val intervalMillis: Long,
    val smallestDisplacement: Float,
    val priority: Int,
    val expirationMillis: Long,
    val numUpdates: Int?,
    val maxWaitMillis: Long?
) {
    /**
     * Folds the fields with multiplier 31 in declaration order, with null fields counting as 0.
     * Equal configs therefore still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = intervalMillis.hashCode()
        result = result * 31 + smallestDisplacement.hashCode()
        result = result * 31 + priority
        result = result * 31 + expirationMillis.hashCode()
        // A constant 0L component sits between expirationMillis and numUpdates
        result = result * 31 + 0L.hashCode()
        result = result * 31 + (numUpdates?.hashCode() ?: 0)
        result = result * 31 + (maxWaitMillis?.hashCode() ?: 0)
        return result
    }
}
