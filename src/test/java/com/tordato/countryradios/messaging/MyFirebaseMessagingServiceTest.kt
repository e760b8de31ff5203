package com.tordato.countryradios.messaging

import app.screens.menu.getStringPreference
import com.tordato.countryradios.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/** Job 16: a new Firebase token is posted to the API and kept once the API accepts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class MyFirebaseMessagingServiceTest {
    companion object {
        private lateinit var api: ApiStandIn

        @JvmStatic
        @BeforeClass
        fun startApi() {
            api = ApiStandIn.start(0)
            System.setProperty("api.base.url", api.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = api.stop()
    }

    @Test
    fun newTokenIsRegisteredAndStored() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("token-1")

        assertEquals(listOf("token-1"), api.pushTokens.map { it.get("firebase_push_token")?.asString })
        assertEquals("token-1", context.getStringPreference(R.string.preference_registration_token, null))
    }
}
