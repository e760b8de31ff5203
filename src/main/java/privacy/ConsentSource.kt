package privacy

/** Where the IAB consent values come from: GDPR applies ("1", "0" or empty), the consent string and the TCF version. */
interface ConsentSource {
    fun getSubjectToGdpr(): String

    fun getConsentString(): String

    fun getVersion(): Int
}
