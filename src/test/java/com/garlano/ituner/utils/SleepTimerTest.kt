package com.garlano.ituner.utils

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.garlano.ituner.media.service2.MediaService2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/** Job 11: the sleep timer's end is handed, as a media button's stop key, to the playback service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SleepTimerTest {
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
    fun timerEndSendsStopToThePlaybackService() {
        val context = RuntimeEnvironment.getApplication()

        SleepTimerFinishedReceiver().onReceive(context, Intent("com.tordato.action.ACTION_STOP_TIMER"))
        shadowOf(Looper.getMainLooper()).idle()

        val button = shadowOf(context).allStartedServices.find { it.component?.className == MediaService2::class.java.name }
        assertNotNull("the timer's stop reached no playback service", button)
        assertEquals(Intent.ACTION_MEDIA_BUTTON, button!!.action)
        assertEquals(KeyEvent.KEYCODE_MEDIA_STOP, button.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)!!.keyCode)
    }
}
