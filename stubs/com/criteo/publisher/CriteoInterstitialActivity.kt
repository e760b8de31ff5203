// Stand-in for the Criteo publisher SDK, which is not served here: its interstitial activity.
package com.criteo.publisher

import android.app.Activity

/** The activity its interstitials are shown in. */
open class CriteoInterstitialActivity : Activity() {
    /** Closes the interstitial; [byUser] tells whether the user closed it. */
    fun a(byUser: Boolean) {
        finish()
    }
}
