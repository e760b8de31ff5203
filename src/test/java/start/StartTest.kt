package start

import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun launcherReachesTheMainScreen() {
        val main = AppRun.launch(System.getProperty("start.data")?.let(Uri::parse), sync = false).get()
        val bar = main.binding.crBottombar as BottomNavigationView
        val tab = bar.menu.findItem(bar.selectedItemId)
        assertNotNull("no tab selected", tab)

        println("Main screen, tab: " + tab.title)
        AppRun.texts(main.window.decorView).forEach { println("  " + it) }
        // The ads start once the consent request of the start is answered: the banner shows.
        AppRun.idleUntil(10_000) { main.binding.adContainer.childCount > 0 }
        assertTrue("no banner on the main screen", main.binding.adContainer.childCount > 0)
    }
}
