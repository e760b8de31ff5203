package app.playback

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.Clock
import app.favorites.store.UserSelectionHelper
import app.media2.Radio
import app.rater.EnjoyFragment
import app.rater.RateFragment
import app.world.CategoryViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.preferences.SessionBridge
import com.tordato.countryradios.screens.rater.RaterActivity
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import di.AppModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * Jobs 5 and 13: from the app's start, a station played from the Stations tab's Pop
 * list; the full player's favourite, the session's skips (a car's or a lock screen's buttons),
 * the mini player's play after a stop, and the rater after station changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class PlayerControlsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    /** The listener stops the live stream, so that it does not play on under the next test. */
    @After
    fun stopPlaying() {
        MediaSessionCallback(AppRun.mediaService).onStop()
        AppRun.idleUntil(300)
    }

    private lateinit var main: MainActivity
    private lateinit var bridge: SessionBridge
    private lateinit var list: WorldPlayablesFilterListFragment

    private val presenter get() = AppRun.mediaService.presenter!!
    private val controller get() = main.connection.configStore as MediaControllerCompat

    /** The app started, and the Stations tab's genres opened at Pop. */
    private fun openPopList() {
        main = AppRun.launch().get()
        bridge = SessionBridge(AppRun.mediaService).install()
        bridge.attach(controller)
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.menu_stations
        AppRun.idleUntil(300)
        val world = AppRun.fragments(main).filterIsInstance<WorldPlayablesFragment>().single()
        val categories = layout(world.requireView().findViewById(R.id.rv_list))
        (categories.findViewHolderForAdapterPosition(0) as CategoryViewHolder).binding.cardView.performClick()
        AppRun.idleUntil(300)
        val genres = AppRun.fragments(main).filterIsInstance<WorldPlayablesByGenreFragment>().single().binding.recyclerView
        AppRun.idleUntil { row(layout(genres), "Pop") != null }
        row(genres, "Pop")!!.performClick()
        AppRun.idleUntil(300)
        list = AppRun.fragments(main).filterIsInstance<WorldPlayablesFilterListFragment>().single()
        AppRun.idleUntil { (list.adapter?.contentItems?.size ?: 0) > 1 }
    }

    private fun layout(view: RecyclerView): RecyclerView {
        val exactly = View.MeasureSpec.EXACTLY
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly))
        view.layout(0, 0, 1000, 2000)
        return view
    }

    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppRun.viewWithText(it, text) != null }

    private fun stations() = list.adapter!!.contentItems.map { it as Radio }

    private fun state() = controller.playbackState?.state

    /** Taps [station] in the list and waits until it plays. */
    private fun play(station: Radio) {
        row(layout(list.binding.rvRadiosList), station.title)!!.performClick()
        awaitPlaying(station)
    }

    private fun awaitPlaying(station: Radio) {
        AppRun.idleUntil { presenter.currentPlayable?.mediaID == station.mediaID && presenter.isAlreadyPlaying() && state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(station.mediaID, presenter.currentPlayable?.mediaID)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
    }

    @Test
    fun theFullPlayersFavouriteAddsAndRemovesTheStationPlaying() {
        openPopList()
        val (station, other) = stations()
        play(station)
        val mini = AppRun.fragments(main).filterIsInstance<MiniPlayerFragment>().single()
        mini.binding!!.root.performClick()
        val opened = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(SlidingPlayerActivity::class.java, opened).setup().get()
        AppRun.idleUntil { player.controllerCompat != null }
        bridge.attach(player.controllerCompat!!)
        fun favourite() = UserSelectionHelper.isFavorite(Clock.currentUser(), station)

        player.binding.favoriteButton.performClick()
        AppRun.idleUntil { favourite() }
        assertTrue("the station is not a favourite", favourite())
        // A favourite plays from a tap, with no crash; a pause from the mini player stays paused.
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        play(other)
        play(station)
        val states = ArrayList<Int>()
        val watcher = object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(s: PlaybackStateCompat?) { states.add(s?.state ?: -1) }
        }
        controller.registerCallback(watcher)
        bridge.attach(mini.controller!!)
        mini.binding!!.ibIconPlay.performClick()
        AppRun.idleUntil(2_000)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(listOf(PlaybackStateCompat.STATE_PAUSED), states.distinct())
        controller.unregisterCallback(watcher)
        player.binding.favoriteButton.performClick()
        AppRun.idleUntil { !favourite() }
        assertFalse("the station is still a favourite", favourite())
    }

    @Test
    fun theSkipsMoveThroughTheListTheStationWasPlayedFrom() {
        openPopList()
        val (first, second) = stations()
        play(first)
        assertTrue("no next offered", controller.playbackState!!.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L)
        controller.transportControls.skipToNext()
        awaitPlaying(second)
        assertTrue("no previous offered", controller.playbackState!!.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L)
        controller.transportControls.skipToPrevious()
        awaitPlaying(first)
    }

    @Test
    fun theMiniPlayersPlayPlaysAgainAfterAStop() {
        openPopList()
        val station = stations().first()
        play(station)
        // A station's stream is live: it plays on until the listener stops it.
        AppRun.idleUntil(3_000)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
        controller.transportControls.stop()
        AppRun.idleUntil { state() == PlaybackStateCompat.STATE_STOPPED }
        assertFalse(presenter.isAlreadyPlaying())

        val mini = AppRun.fragments(main).filterIsInstance<MiniPlayerFragment>().single()
        bridge.attach(mini.controller!!)
        mini.binding!!.ibIconPlay.performClick()
        awaitPlaying(station)
    }

    @Test
    fun theRaterOpensAfterStationChangesAndItsRateOpensTheStore() {
        val store = ComponentName("store.example", "store.example.Details")
        openPopList()
        shadowOf(main.packageManager).addActivityIfNotPresent(store)
        shadowOf(main.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val (first, second) = stations()
        // data.json's APP_RATER: from the first session, after three station changes.
        play(first)
        play(second)
        play(first)
        AppRun.idleUntil(500)
        val raterIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == RaterActivity::class.java.name }
        assertTrue("the rater did not open", raterIntent != null)

        val rater = Robolectric.buildActivity(RaterActivity::class.java, raterIntent).setup().get()
        AppRun.idleUntil(300)
        (rater.supportFragmentManager.fragments.single() as EnjoyFragment).requireView().findViewById<View>(R.id.button_positive).performClick()
        AppRun.idleUntil(300)
        (rater.supportFragmentManager.fragments.single() as RateFragment).requireView().findViewById<View>(R.id.button_positive).performClick()
        assertEquals(AppModule.appStoreUrl, shadowOf(rater).nextStartedActivity?.dataString)
    }
}
