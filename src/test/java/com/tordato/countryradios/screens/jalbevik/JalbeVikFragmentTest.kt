package com.tordato.countryradios.screens.jalbevik

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.favorites.FavoritesManager
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper
import app.jalbevik.CleanerReference
import com.garlano.ituner.media.service2.MediaService2
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The favourites editor (job 22), opened in the main screen over favourites the app stored (job 7). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class JalbeVikFragmentTest {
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

    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun favouriteNames() =
        UserSelectionHelper.loadSelections(Clock.currentUser(), SortOrder.FAVORITE, listOf(StationType.RADIO, StationType.PODCAST))
            .map { (it.selectable as Podcast).name }

    @Test
    fun dragAndSaveStoresTheNewOrder() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val favourites = FavoritesManager(Clock(), c_2.j().analyticsManager)
        favourites.toggleFavorite(Podcast(9101, "First", null, "A", ""))
        favourites.toggleFavorite(Podcast(9102, "Second", null, "B", ""))
        assertEquals(listOf("Second", "First"), favouriteNames())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = JalbeVikFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.adapter?.itemCount == 2 }
        assertEquals(2, fragment.adapter!!.itemCount)

        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        CleanerReference(51, 0).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        fragment.binding.secondActionButton.performClick()
        idleUntil { fragment.viewModel.job?.isCompleted == true }

        assertEquals(listOf("First", "Second"), favouriteNames())
    }
}
