package com.tordato.countryradios.screens.jalbevik

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.Clock
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper
import app.hometabs.HomeTabItemFragment
import app.jalbevik.CleanerReference
import app.media2.MediaItem
import app.media2.Radio
import app.ui.tabs.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication
import java.time.Duration

/**
 * The favourites editor (job 22) and the home tab's Favorites and Recents pages (job 3), over two
 * stations played and favourited from the mini player (jobs 4, 5, 7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class JalbeVikFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            AppRun.startApi()
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun homePagesListPlaysAndFavouritesAndFollowTheEditorsSave() {
        val main = AppRun.launch().get()
        val names = listOf(1L, 2L).map { id ->
            val radio = Radio.get(Clock.daoSession(), id)!!
            MediaSessionCallback(AppRun.mediaService).onPlayFromMediaId("Radio:$id", null)
            // The station is among the recents once it has started playing.
            AppRun.idleUntil { UserSelectionHelper.loadSelections(Clock.currentUser(), SortOrder.RECENTLY_PLAYED, listOf(StationType.RADIO)).any { it.selectable.objectId == id } }
            // Robolectric's framework session gives the mini player no metadata: it shows the station
            // through the app's now-playing radio, as MiniPlayerFragmentTest does.
            CountryRadiosApplication.instance.liveData.value = radio
            main.findViewById<View>(2131362327).performClick()
            AppRun.idleUntil { UserSelectionHelper.isFavorite(Clock.currentUser(), radio) }
            // Recents are stamped in seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            radio.title
        }
        val newestFirst = names.reversed()
        fun home() = AppRun.fragments(main).filterIsInstance<HomeFragment>().single()
        fun shown(type: String) = AppRun.fragments(main).filterIsInstance<HomeTabItemFragment>()
            .lastOrNull { it.tabType == type && it.isResumed }?.adapter?.contentItems?.map { (it as MediaItem).title }
        home().binding.tabLayout.getTabAt(0)!!.select()
        // The recents are compared as a set.
        AppRun.idleUntil { shown("RECENTS")?.toSet() == names.toSet() }
        assertEquals(names.toSet(), shown("RECENTS")?.toSet())
        home().binding.tabLayout.getTabAt(1)!!.select()
        AppRun.idleUntil { shown("FAVORITES") == newestFirst }
        assertEquals(newestFirst, shown("FAVORITES"))

        // The favourites tab: Recents has no Edit button; the editor drags the second row up and saves.
        val bar = main.binding.crBottombar as BottomNavigationView
        bar.selectedItemId = R.id.m_favorites
        fun favourites() = AppRun.fragments(main).filterIsInstance<FavoritesFragment>().singleOrNull()
        AppRun.idleUntil { favourites()?.editFavorites?.visibility == View.VISIBLE }
        val recents = AppRun.fragments(main).filterIsInstance<RecentsFragment>().single()
        assertEquals(View.GONE, recents.requireView().findViewById<View>(R.id.edit_favorites).visibility)
        favourites()!!.editFavorites.performClick()
        fun editor() = AppRun.fragments(main).filterIsInstance<JalbeVikFragment>().singleOrNull()
        AppRun.idleUntil { editor()?.adapter?.itemCount == 2 }
        val list: RecyclerView = editor()!!.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        CleanerReference(51, 0).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        editor()!!.binding.secondActionButton.performClick()
        // Save closes the editor.
        AppRun.idleUntil { editor() == null && favourites() != null }
        assertEquals(null, editor())

        bar.selectedItemId = R.id.menu_home
        AppRun.idleUntil { shown("FAVORITES") == names }
        assertEquals(names, shown("FAVORITES"))
    }
}
