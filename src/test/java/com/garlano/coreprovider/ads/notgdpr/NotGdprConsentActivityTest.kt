package com.garlano.coreprovider.ads.notgdpr

import android.view.View
import android.view.ViewGroup
import ads.manager.AdManager
import app.consent.ConsentManager
import app.json.ConsentSnapshot
import app.playback.callbacks.StateListener
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.preferences.SettingsScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.AppRun
import start.HostedApplication

/**
 * Job 2, outside the GDPR: the home header's settings → Privacy opens the non-GDPR consent screen;
 * "Essential ads only" makes the next ad requests non-personalised and "Relevant ads" personalised
 * again, and the consent listeners hear each answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class NotGdprConsentActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            AppRun.startApi()
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    /**
     * AdManager is process-wide: earlier tests' screens, never destroyed, may still hold its ads,
     * made with their own application's consent manager; they end here, and the ads wait for the
     * start's consent answer as in a new process.
     */
    @Before
    fun newSession() = synchronized(AdManager) {
        AdManager.needsConsent = false
        while (AdManager.appOpenInterstitialAd != null) AdManager.onDestroy()
        AdManager.needsConsent = true
    }

    /** Home header's settings → Privacy; on the screen it opens, the user taps [choice]. */
    private fun answer(main: MainActivity, choice: (NotGdprConsentActivity) -> View) {
        val list = SettingsScreen.open(main)
        SettingsScreen.row(list, R.string.pref_key_privacy).performClick()
        val settings = list.requireActivity()
        AppRun.idleUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(NotGdprConsentActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        choice(screen).performClick()
        AppRun.idleUntil(500)
    }

    /** The requests of each ad format since the last call, with their personalisation, as the stand-in SDK logs them. */
    private fun requests(): Map<String, String> =
        ShadowLog.getLogsForTag("Ads").associate { it.msg.substringBefore(" request: ") to it.msg.substringAfter(": ") }
            .also { ShadowLog.clear() }

    /** The user is back on the main screen (its banner loads). */
    private fun backOnMain(main: ActivityController<MainActivity>) {
        main.pause().stop()
        main.restart().resume()
        AppRun.idleUntil(5_000) { ShadowLog.getLogsForTag("Ads").isNotEmpty() }
    }

    @Test
    fun essentialAdsOnlyMakesTheNextRequestsNonPersonalisedAndRelevantAdsPersonalisedAgain() {
        val main = AppRun.launch()
        val heard = mutableListOf<Boolean>()
        ConsentManager.instance.addConsentListener(object : StateListener {
            override fun onLoading(value: Boolean) {}
            override fun onSourceChanged(value: Boolean, consent: ConsentSnapshot?) {}
            override fun onReady(value: Boolean) { heard += value }
        })
        assertEquals(setOf("personalised"), requests().values.toSet())

        answer(main.get()) { it.binding.secondButton as View }
        assertEquals(listOf(false), heard)
        backOnMain(main)
        // The mini player's play shows the loaded interstitial; closing it loads the next one.
        main.get().findViewById<View>(2131362329).performClick()
        AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog().window!!.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0).performClick()
        AppRun.idleUntil { ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("Interstitial") } }
        assertEquals(mapOf("Banner" to "non-personalised", "Interstitial" to "non-personalised"), requests())

        answer(main.get()) { it.binding.firstButton as View }
        assertEquals(listOf(false, true), heard)
        backOnMain(main)
        assertEquals(mapOf("Banner" to "personalised"), requests())
        // The main screen's end stops the ads, as for the next test.
        main.pause().stop().destroy()
    }
}
