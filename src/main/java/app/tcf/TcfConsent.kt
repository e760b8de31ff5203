package app.tcf

import android.content.Context
import app.prefs.ConsentPrefs

/**
 * Reads the IAB TCF consent that the consent platform stores in the app's preferences: each
 * "IABTCF_" bit string holds '1' at position id - 1 for every id consented to.
 */
object TcfConsent {

    /** Purpose ids consented to ("IABTCF_PurposeConsents"); empty when nothing is stored. */
    fun getConsentedPurposes(context: Context): Set<Int> =
        setBits(ConsentPrefs.getPreferences(context).getString("IABTCF_PurposeConsents", null))

    /**
     * Personalised ads need storage (purpose 1) and the personalised ads profile and selection
     * (purposes 3 and 4), as the Google consent settings read them.
     */
    fun isPersonalizationAllowed(context: Context): Boolean =
        getConsentedPurposes(context).containsAll(listOf(1, 3, 4))

    /** Whether [vendorConsents] (an "IABTCF_VendorConsents" string) consents to [vendorId]. */
    fun hasVendorConsent(vendorId: Int, vendorConsents: String): Boolean =
        vendorId in setBits(vendorConsents)

    private fun setBits(bits: String?): Set<Int> =
        bits.orEmpty().withIndex().filter { it.value == '1' }.map { it.index + 1 }.toSet()
}
