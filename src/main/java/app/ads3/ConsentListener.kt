/*
 * Reacts to consent callbacks, with the integer mode fixed at construction choosing one reaction
 * for each callback. Most reactions wrap the consent snapshot or the gdprApplies flag in a small
 * action object and pass it to d_2.r. No state is kept between calls, so the callbacks need no
 * particular order.
 */
package app.ads3

import app.json.ConsentSnapshot
import ads.manager.AdManager
import app.playback.callbacks.StateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.session.MyTrafficEnabledCheck
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.common.util.concurrent.d_2

// Consent listener whose reaction is selected by [mode]
class ConsentListener(val mode: Int) : StateListener {

    override fun onLoading(gdprApplies: Boolean) {
    }

    override fun onSourceChanged(
        gdprApplies: Boolean,
        vendorConsents: ConsentSnapshot
    ) {
        // Modes 3, 4, 5 and any unlisted mode pass the whole snapshot in a ConfigSuccess that
        // differs only in its second argument, e.g. mode 4 gives ConfigSuccess(vendorConsents, 1);
        // modes 1 and 2 do nothing here.
        when (mode) {
            0 -> {
                AdManager.onCmpChanged()
            }
            1, 2 -> {
            }
            3 -> {
                d_2.r(ConfigSuccess(vendorConsents, 0))
            }
            4 -> {
                d_2.r(ConfigSuccess(vendorConsents, 1))
            }
            5 -> {
                d_2.r(ConfigSuccess(vendorConsents, 3))
            }
            6 -> {
                // Only mode 6 reduces the snapshot to its hasConsent() result.
                d_2.r(GdprConsentAction(vendorConsents.hasConsent(), 1))
            }
            else -> {
                d_2.r(ConfigSuccess(vendorConsents, 4))
            }
        }
    }

    override fun onReady(
        gdprApplies: Boolean
    ) {
        // Modes 3, 4 and 6 pass gdprApplies on; mode 0 does nothing.
        when (mode) {
            0 -> {

            }
            1 -> {
                d_2.r(ConfigFailure(0, 4))
            }
            2 -> {
                val error = runCatching { }.exceptionOrNull()
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
            3 -> {
                // A throw from the SDK call is recorded to Crashlytics and does not escape, so
                // onReady still returns normally.
                val error = runCatching { InneractiveAdManager.setGdprConsent(gdprApplies) }.exceptionOrNull()
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
            4 -> {
                d_2.r(GdprConsentAction(gdprApplies, 0))
            }
            5 -> {
                val error = runCatching { }.exceptionOrNull()
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
            6 -> {
                d_2.r(GdprConsentAction(gdprApplies, 2))
            }
            else -> {
                // Any mode outside 0 to 6, negatives included, ends here and ignores gdprApplies.
                d_2.r(MyTrafficEnabledCheck())
            }
        }
    }

    private fun setTracking(b: Boolean) {

    }

    private fun setDataSharing(b: Boolean) {


    }

    private fun setPersonalization(b: Boolean) {

    }

    private fun setMarketing(b: Boolean) {

    }

    private fun setLocationAccess(b: Boolean) {

    }

    private fun setCrashReporting(b: Boolean) {

    }

    private fun setAnalyticsEnabled(b: Boolean) {

    }

    private fun setNonPersonalizedAds(b: Boolean) {

    }

    private fun setPersonalizedAds(b: Boolean) {

    }

    private fun setVendorsSecondary(
        b: Boolean,
        consents: ConsentSnapshot
    ) {

    }

    private fun setVendorsPrimary(
        b: Boolean,
        consents: ConsentSnapshot
    ) {

    }

}
