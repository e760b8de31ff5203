package com.pelririx.Adaptor

import ads.mediation.MediationExample
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/**
 * Job 19, the custom event plug-in: over the main screen, mediation makes CustomEvent and asks it
 * for an interstitial and a rewarded ad; each loads through its loader, shows, and its events reach
 * the mediation callbacks. An empty ad unit id ends in the loader's own error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class CustomEventMediationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun loadersLoadShowAndReport() {
        val host = MediationExample(AppRun.launch(sync = false).get())
        host.interstitial("com.pelririx.Adaptor.CustomEvent", "interstitial-unit")
        host.rewarded("com.pelririx.Adaptor.CustomEvent", "rewarded-unit")
        host.interstitial("com.pelririx.Adaptor.CustomEvent", "")
        host.rewarded("com.pelririx.Adaptor.CustomEvent", "")
        assertEquals(listOf(
            "interstitial: loaded", "interstitial: opened", "interstitial: impression", "interstitial: clicked", "interstitial: closed",
            "rewarded: loaded", "rewarded: opened", "rewarded: video start", "rewarded: impression",
            "rewarded: clicked", "rewarded: video complete", "rewarded: reward 1 reward", "rewarded: closed",
            "interstitial: failed: Ad unit id is empty", "rewarded: failed: Ad unit id is empty"), host.heard)
    }
}
