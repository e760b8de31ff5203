package com.tordato.countryradios.screens.search

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.lifecycle.ViewModelProvider
import app.deeplink.DeeplinkViewModel
import app.search2.SearchResultResolved
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import java.time.Duration
import loadstate.SearchSuccess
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

/** Search (job 8): the main screen opens search, and text typed in its field brings the API's podcast results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SearchFragmentTest {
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
    fun typedTextFindsPodcasts() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ViewModelProvider(main)[DeeplinkViewModel::class.java].clearSelection()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFragment>().single()
        fragment.binding.searchHeader.editText.setText("Jazz")

        val end = System.currentTimeMillis() + 10_000
        fun found() = (fragment.viewModel.state.value as? SearchSuccess<*>)?.result as SearchResultResolved?
        while (found()?.query != "Jazz" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(listOf("Jazz After Midnight"), found()!!.podcasts.map { (it as com.garlano.mytuner.dataprovider.db.objects.Podcast).name })
    }
}
