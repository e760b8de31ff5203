package start

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.splash.SplashActivity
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

/**
 * The start as a launcher makes it (job 1): the manifest's Application (as [HostedApplication]), SplashActivity from a
 * launcher intent, its hand-over to MainActivity, and the main screen with its bottom tabs and
 * its banner (job 19: the ads start after the consent request). It
 * prints what the main screen shows. `-Dstart.data=URI` passes a deeplink as the intent's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class StartTest {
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

    /** Runs the main looper until [done] holds, letting background work reach it. */
    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            // The looper's clock moves on with the wait, so delayed steps (the splash's wait for its ad) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Android starts the media browser service a screen binds to; Robolectric is told its binder. */
    private fun hostMediaService(context: Context) {
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(intent))
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun launcherReachesTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, SplashActivity::class.java)
        System.getProperty("start.data")?.let { launch.data = Uri.parse(it) }
        hostMediaService(context)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        var next: Intent? = null
        // The splash may ask for the notification permission first; the main screen is the one looked for.
        idleUntil { next = shadowOf(splash.get()).nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        assertNotNull("SplashActivity opened nothing", next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idleUntil(2_000) { false }
        val bar = main.get().binding.crBottombar as BottomNavigationView
        val tab = bar.menu.findItem(bar.selectedItemId)
        assertNotNull("no tab selected", tab)

        val shown = ArrayList<String>()
        texts(main.get().window.decorView, shown)
        println("Main screen, tab: " + tab.title)
        shown.forEach { println("  " + it) }
        // The ads start once the consent request of the start is answered: the banner shows.
        idleUntil(10_000) { main.get().binding.adContainer.childCount > 0 }
        assertTrue("no banner on the main screen", main.get().binding.adContainer.childCount > 0)
    }
}
