// Stand-in for the Criteo publisher SDK, which is not served here: where its GDPR data is read.
package com.criteo.publisher.privacy.gdpr

/** Reads the TCF consent of one TCF version from the stored preferences. */
interface TcfGdprStrategy {
    /** The stored "subject to GDPR" value, "" when there is none. */
    fun isSubjectToGdpr(): String

    /** The stored consent string, "" when there is none. */
    fun getConsentString(): String

    /** The TCF version read. */
    fun getVersion(): Int
}
