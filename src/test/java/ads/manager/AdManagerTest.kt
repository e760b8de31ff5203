package ads.manager

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/**
 * Job 19: the banner as MainActivity drives it (onCreate, then onStart with its ad container)
 * once the startup step has found consent not required, against the Google stand-in's placeholder ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class AdManagerTest {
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
    fun startedActivityShowsBannerInItsContainer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // As StartupCoroutine does when consent is not required.
        synchronized(AdManager) { AdManager.needsConsent = false }
        AdManager.onCreate(activity)
        AdManager.onStart(activity, container)
        val end = System.currentTimeMillis() + 10_000
        while (container.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(AdManager.isRunning)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue("banner view placed in the container", container.childCount > 0)
        AdManager.onStop()
        AdManager.onDestroy()
    }
}
