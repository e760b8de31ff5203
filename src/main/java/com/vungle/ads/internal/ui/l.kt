package com.vungle.ads.internal.ui

import android.app.Activity
import app.ads.interstitial.AdMobInterstitialLoader
import app.ads.interstitial.AdMobLoadCallback
import app.json.MultiTaskHolder
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.AppSolmevel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import revenue.PaidEventListener

/**
 * Posted by [AdMobInterstitialLoader.load] to the main thread: loads the AdMob interstitial of the
 * loader's ad unit with the built request, and hands the result to an [AdMobLoadCallback] that
 * times the load with a new trace; with AppSolmevel on, the ad goes through the loader's
 * AppSolmevel registration first.
 */
class l(
    val loader: AdMobInterstitialLoader,
    val callback: MultiTaskHolder,
    val paidEventListener: PaidEventListener,
    val activity: Activity,
    val builder: AdRequest.Builder,
) : Runnable {
    override fun run() {
        val loadCallback = AdMobLoadCallback(loader, callback, loader.createTrace(), paidEventListener)
        InterstitialAd.load(
            activity,
            loader.config.adUnitId,
            builder.build(),
            if (loader.appSolmevelEnabled) AppSolmevel.addInterstitial(AdSdk.ADMOB, loader.appSolmevelAd, loadCallback) else loadCallback
        )
    }
}
