package com.garlano.ituner.data

import app.content.Clock
import app.media2.Radio
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * The statistics sync that each start runs ([APISyncService]) posts the plays and the
 * songs of the last run and then clears them; a start with nothing played posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class APISyncServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun theNextStartPostsThePlaysAndTheSongOfTheLastRun() {
        AppRun.launch()
        assertEquals("statistics posted with nothing played", 0, AppRun.api.statistics.size)
        val service = AppRun.mediaService
        val presenter = service.presenter!!
        // Two stations play; station 1 (data.json) tells its song, which the stop stores.
        for (id in listOf(2L, 1L)) {
            MediaSessionCallback(service).onPlayFromMediaId("Radio:$id", null)
            AppRun.idleUntil { (presenter.currentPlayable as? Radio)?.radioId == id && presenter.isAlreadyPlaying() }
        }
        AppRun.idleUntil { presenter.lastSongMetadata?.song.orEmpty().isNotEmpty() }
        MediaSessionCallback(service).onStop()
        AppRun.idleUntil(300)

        AppRun.launch()
        val posted = AppRun.api.statistics.single()
        val plays = posted.getAsJsonArray("plays").map { it.asJsonObject }
        assertEquals(listOf(2L, 1L), plays.map { it["radio_id"].asLong })
        assertTrue(plays.toString(), plays.all { it["stream_id"] != null && it["success"].asBoolean })
        assertEquals(1, posted.getAsJsonArray("songs").size())
        assertEquals(0L, Clock.daoSession().appPlaybackEventDao.count() + Clock.daoSession().appSongEventDao.count())
    }
}
