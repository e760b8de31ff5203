package app.tooltip

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skydoves.balloon.BalloonPersistence
import com.tordato.countryradios.R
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
import start.AppRun
import start.HostedApplication

/**
 * Job 23: the tooltips that the remote config (the API stand-in's "TOOLTIPS") queues show on the
 * main screen one a session, and a click on one opens its tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class TooltipsTest {
    companion object {
        @JvmStatic @BeforeClass fun startApi() { AppRun.startApi() }
        @JvmStatic @AfterClass fun stopApi() = AppRun.stopApi()
    }

    /** The shown tooltip's view that holds [text], once it shows. */
    private fun tooltip(text: String): View? {
        var found: View? = null
        AppRun.idleUntil(10_000) {
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            found = popup?.takeIf { it.isShowing }?.contentView?.let { AppRun.viewWithText(it, text) }
            found != null
        }
        return found
    }

    /** [view] or the nearest view above it that takes clicks. */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun theRemoteTooltipShowsOnTheMainScreenAndItsClickOpensItsTab() {
        // The balloon library keeps its shown counts for the whole process (in the first test
        // application's preferences), so a tooltip an earlier test's main screen showed counts here.
        val persistence = BalloonPersistence.getInstance(RuntimeEnvironment.getApplication())
        persistence.clearAllPreferences()
        // The config an earlier run fetched is in force from the start, as Remote Config keeps it.
        val fetch = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
        AppRun.idleUntil(5_000) { fetch.isComplete }
        val main = AppRun.launch().get()

        val favorites = tooltip("Your favourite stations are here")
        assertNotNull("the first session's tooltip did not show", favorites)
        clickable(favorites!!).performClick()
        AppRun.idleUntil(1_000)
        assertEquals(R.id.m_favorites, (main.binding.crBottombar as BottomNavigationView).selectedItemId)
    }
}
