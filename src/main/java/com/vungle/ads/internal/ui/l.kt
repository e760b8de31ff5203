package com.vungle.ads.internal.ui

import android.app.Activity
import app.ads.interstitial.AdMobInterstitialLoader
import app.ads.interstitial.AdMobLoadCallback
import app.json.MultiTaskHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import revenue.PaidEventListener

/**
 * Posted by [AdMobInterstitialLoader.load] to the main thread: loads the AdMob interstitial of the
 * loader's ad unit with the built request, and hands the result to an [AdMobLoadCallback] that
 * times the load with a new trace.
 */
class l(
    val loader: AdMobInterstitialLoader,
    val callback: MultiTaskHolder,
    val paidEventListener: PaidEventListener,
    val activity: Activity,
    val builder: AdRequest.Builder,
) : Runnable {
    override fun run() {
        InterstitialAd.load(
            activity,
            loader.config.adUnitId,
            builder.build(),
            AdMobLoadCallback(loader, callback, loader.createTrace(), paidEventListener)
        )
    }
}
