package com.google.ads.mediation

import ads.appopen.AppOpenAdProvider
import ads.appopen.AppOpenAdState
import ads.appopen.AppOpenWaterfall
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.tappx.image.A0_2
import com.tordato.countryradios.R

/**
 * The show callback of an app-open ad of [provider]; [holder] holds the waterfall it came from.
 * While the ad shows, provider and waterfall are marked showing and the show time is stored (the
 * ad manager reads it to space background ads); once the ad is closed or fails to show, it is
 * dropped and the waterfall loads the next one.
 */
class d_2(val provider: AppOpenAdProvider, val holder: A0_2?) : FullScreenContentCallback() {

    private val waterfall: AppOpenWaterfall? get() = holder?.b as AppOpenWaterfall?

    override fun onAdShowedFullScreenContent() {
        provider.showing = true
        val waterfall = waterfall ?: return
        waterfall.state = AppOpenAdState.ShowingAd
        val adPreferences = waterfall.adPreferences
        adPreferences.preferences?.edit()
            ?.putLong(adPreferences.resources.getString(R.string.pref_key_last_app_open), System.currentTimeMillis())
            ?.apply()
    }

    override fun onAdDismissedFullScreenContent() = finish()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()

    private fun finish() {
        provider.showing = false
        provider.appOpenAd = null
        waterfall?.run {
            currentAd = null
            state = AppOpenAdState.Idle
            refresh()
        }
    }
}
