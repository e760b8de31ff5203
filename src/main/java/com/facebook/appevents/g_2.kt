package com.facebook.appevents

import android.app.Activity
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.google.common.util.concurrent.c_2

/** Small helpers of the settings and main screens, as the code names them. */
object g_2 {

    /**
     * Shows the privacy choices of the ads consent to [activity], when the consent manager has a
     * form to offer.
     */
    @JvmStatic
    fun z(activity: Activity) {
        val consent = c_2.j().adsConsent
        if (consent.isPrivacyFormAvailable()) consent.showConsentForm(activity, true)
    }

    /** The navigation options that [block] builds. */
    @JvmStatic
    fun q(block: (NavOptionsBuilder) -> Unit): NavOptions = navOptions { block(this) }
}
