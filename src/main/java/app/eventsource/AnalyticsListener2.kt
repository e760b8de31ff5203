package app.eventsource

/**
 * Hands an ad SDK the IAB TCF consent: whether GDPR applies ("1", "0" or "" when unknown), the
 * TC string and the TCF version.
 */
interface AnalyticsListener2 {
    fun getGdprApplies(): String

    fun getConsentString(): String

    fun getVersion(): Int
}
