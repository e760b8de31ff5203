package com.tordato.countryradios.screens.favoritesrecents

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.favorites.FavoritesManager
import com.garlano.ituner.media.service2.MediaService2
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The favourites tab (job 7): a favourite the app stored is listed when the main screen's tab opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class FavoritesRecentsFragmentTest {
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

    @Test
    fun favouritesTabListsAStoredFavourite() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))
        FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(Podcast(9201, "Kept", null, "A", ""))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.binding.crBottombar as BottomNavigationView
        bar.selectedItemId = R.id.m_favorites
        var list: FavoritesFragment? = null
        idleUntil {
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FavoritesFragment>().firstOrNull()
            list?.editFavorites?.visibility == View.VISIBLE
        }
        assertNotNull("no favourites list", list)
        assertEquals(View.VISIBLE, list!!.editFavorites.visibility)
        assertEquals(1, list!!.adapter.itemCount)
    }
}
