package ui.adapter.ads

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import ads.manager.AdManager
import app.content.Clock
import app.media2.Radio
import app.util3.AppUtils
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import listitems.NativeAdItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication
import java.time.Duration

/**
 * Job 19, native ads in lists: the radio grid that the screens set up (AppUtils.setupRadioGrid)
 * mixes a native ad row among the stations, and once the ads run, the row loads a native ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class MixedContentAdapterTest {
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

    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun radioListMixesANativeAdThatLoads() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 9L) != null }
        val radios = (1L..9L).mapNotNull { Radio.get(Clock.daoSession(), it) }

        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))
        // As the start's consent step (StartupCoroutine) leaves it when consent is not required.
        synchronized(AdManager) { AdManager.needsConsent = false }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        idleUntil { AdManager.nativeAd != null }

        val list = RecyclerView(main)
        main.setContentView(FrameLayout(main).apply { addView(list) })
        val adapter = AppUtils.setupRadioGrid(main, list)
        // As the home tabs set it from the grid preference (on by default).
        adapter.gridMode = true
        adapter.setItems(main, radios)
        val adRow = adapter.items.indexOfFirst { it is NativeAdItem }
        assertTrue("no native ad row among the stations", adRow >= 0)
        assertEquals(radios, adapter.contentItems)

        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(20_000, exactly))
        list.layout(0, 0, 1080, 20_000)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.findViewHolderForAdapterPosition(adRow) as NativeAdViewHolder?
        assertNotNull("the ad row is not shown", holder)
        val ad = (adapter.items[adRow] as NativeAdItem).nativeAd
        assertEquals(holder!!.adContainer, ad.parent)
        idleUntil(10_000) { ad.loaded }
        assertTrue("the native ad did not load", ad.loaded)

        // Switching to list mode rebuilds the rows around the same stations with another count of
        // ad rows; the list then shows those rows alone, with no stale grid rows left among them.
        val rowsBefore = adapter.itemCount
        adapter.gridMode = false
        adapter.updateContext(main)
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(20_000, exactly))
        list.layout(0, 0, 1080, 20_000)
        assertTrue("the row count did not change", adapter.itemCount != rowsBefore)
        assertEquals(adapter.itemCount, list.childCount)
    }
}
