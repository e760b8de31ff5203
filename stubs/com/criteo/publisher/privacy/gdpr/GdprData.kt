// Stand-in for the Criteo publisher SDK, which is not served here: GDPR data.
package com.criteo.publisher.privacy.gdpr

/** The TCF consent string, whether GDPR applies (null when unknown) and the TCF version. */
data class GdprData(val consentString: String, val gdprApplies: Boolean?, val version: Int)
