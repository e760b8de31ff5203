package com.garlano.coreprovider.ads.notgdpr

import android.view.View
import app.consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.HostedApplication

/** Job 2: the non-GDPR consent screen stores the choice made on it and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class NotGdprConsentActivityTest {
    @Test
    fun firstButtonStoresServeBestAndCloses() {
        val screen = Robolectric.buildActivity(NotGdprConsentActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.contentLayout.visibility)

        (screen.binding.firstButton as View).performClick()

        assertEquals(NotGdprLocation.SERVE_BEST, ConsentManager.instance.consentType)
        assertTrue(screen.isFinishing)
    }
}
