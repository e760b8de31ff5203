package wrappers

import android.content.SharedPreferences
import android.view.ContentInfo
import privacy.ConsentSource

/**
 * What [value] holds depends on [kind]. Kind 0: a platform ContentInfo. Kind 2: the IAB TCF v1
 * consent values in the SharedPreferences [value].
 */
class CompatWrapper(@JvmField val value: Any?, @JvmField val kind: Int) : ConsentSource {

    constructor(contentInfo: ContentInfo) : this(contentInfo, 0)

    private fun preference(key: String): String = (value as SharedPreferences).all[key]?.toString() ?: ""

    override fun getSubjectToGdpr(): String = preference("IABConsent_SubjectToGDPR")

    override fun getConsentString(): String = preference("IABConsent_ConsentString")

    override fun getVersion(): Int = 1
}
