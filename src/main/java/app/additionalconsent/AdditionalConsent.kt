package app.additionalconsent

/**
 * Google's Additional Consent: the ids of the ad technology providers (outside the IAB list) the
 * user consented to.
 */
sealed class AdditionalConsent(val consentedIds: List<String>) {
    /** Whether the user consented to the provider [id]. */
    fun hasConsentFor(id: String): Boolean = id in consentedIds
}

/** A version 1 string: "1~<consented ids>". */
class AdditionalConsentV1(consentedIds: List<String>) : AdditionalConsent(consentedIds)

/** A version 2 string: "2~<consented ids>~dv.<disclosed ids>". */
class AdditionalConsentV2(consentedIds: List<String>, val disclosedIds: List<String>) :
    AdditionalConsent(consentedIds)

object AdditionalConsentDefaults {
    /** No string stored, or one that could not be read: consent to no provider. */
    val EMPTY: AdditionalConsent = AdditionalConsentV1(emptyList())
}
