package com.garlano.ituner.media.service2

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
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
import android.app.Notification
import android.app.NotificationManager
import playback.MediaSessionCallback
import app.content.Clock
import java.time.Duration
import app.media2.Radio
import com.garlano.ituner.data.APISyncService

/**
 * Playing a station (job 4) as a media controller does it: MediaBrowserCompat connects to
 * MediaService2, and its session's transport controls play a station id the API stand-in knows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class MediaService2Test {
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private lateinit var service: MediaService2

    private fun connect(): MediaBrowserCompat {
        val context = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(MediaService2::class.java).create().get()
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(intent))
        var connected = false
        val browser = MediaBrowserCompat(context, ComponentName(context, MediaService2::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() { connected = true }
            }, null)
        browser.connect()
        idleUntil { connected }
        assertTrue("the media browser did not connect", connected)
        return browser
    }

    /** The stations come from the API sync the main screen starts (the bundled database has none). */
    private fun syncStations() {
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        // It waits 10 s on the main looper's clock before it asks the API.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
    }

    @Test
    fun playFromMediaIdConnectsTheStation() {
        syncStations()
        val controller = MediaControllerCompat(RuntimeEnvironment.getApplication(), connect().sessionToken)
        val playing = setOf(PlaybackStateCompat.STATE_CONNECTING, PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_PLAYING)
        // The notifications are looked at as the playing states arrive.
        var seen: PlaybackStateCompat? = null
        var shown: Notification? = null
        var foreground: Notification? = null
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                if (seen != null || state?.state !in playing) return
                seen = state
                shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Harbor Light FM" }
                foreground = shadowOf(service).lastForegroundNotification
            }
        })
        // Robolectric's framework session does not pass a controller's transport controls on, so
        // the play request goes to the callback the service sets on its session.
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        idleUntil { seen != null }
        assertTrue("state " + controller.playbackState, seen != null)
        assertNotNull("no notification for the station", shown)
        assertNotNull("the notification names no media session", shown!!.extras.get(Notification.EXTRA_MEDIA_SESSION))
        // The playing notification runs the service in the foreground.
        assertEquals("Harbor Light FM", foreground?.extras?.getString(Notification.EXTRA_TITLE))
    }

    /** Job 24: a car or watch connects to the service's root, which offers search, and finds a station. */
    @Test
    fun aControllerSearchesTheStations() {
        syncStations()
        val browser = connect()
        assertEquals("__ROOT__", browser.root)
        assertTrue(browser.extras!!.getBoolean("android.media.browse.SEARCH_SUPPORTED"))
        var found: List<MediaBrowserCompat.MediaItem>? = null
        browser.search("harbor light", null, object : MediaBrowserCompat.SearchCallback() {
            override fun onSearchResult(query: String, extras: Bundle?, items: List<MediaBrowserCompat.MediaItem>) {
                found = items
            }
        })
        idleUntil { found != null }
        assertEquals(listOf("Radio:1"), found?.map { it.mediaId })
        assertTrue(found!![0].isPlayable)
    }

    /** Job 24: a car or watch browses the root and finds the stations of the synced data. */
    @Test
    fun aControllerBrowsesTheRootStations() {
        syncStations()
        val browser = connect()
        var children: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                children = items
            }
        })
        idleUntil { children != null }
        assertTrue("root children " + children?.map { it.mediaId }, children!!.any { it.mediaId == "Radio:1" && it.isPlayable })
    }

    /** Job 24: another app gets the browse root only with a granted media-control permission. */
    @Test
    fun anUnknownCallerGetsAnEmptyRoot() {
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        fun install(name: String, uid: Int, mediaControl: Boolean) {
            val info = PackageInfo()
            info.packageName = name
            info.applicationInfo = ApplicationInfo().also { it.packageName = name; it.uid = uid }
            info.signatures = arrayOf(Signature("0a0b0c"))
            if (mediaControl) {
                info.requestedPermissions = arrayOf("android.permission.MEDIA_CONTENT_CONTROL")
                info.requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            }
            shadowOf(service.packageManager).installPackage(info)
        }
        install("car.unknown", 20001, false)
        install("car.controller", 20002, true)
        assertEquals("__EMPTY__", service.onGetRoot("car.unknown", 20001, null).rootId)
        assertEquals("__ROOT__", service.onGetRoot("car.controller", 20002, null).rootId)
    }
}
