package app.location

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.geo.truth.components.receiver.UpdateReceiver
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Job 26 from the app's start: with INIT_GEOTRUTH_SDK on and location allowed, the location SDK
 * asks for updates; of two fixes the platform delivers, the second falls within its accuracy
 * class's interval, so only the first is signed and posted to the SDK's API, and its geohash
 * record is kept; a broadcast with no location is ignored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocationSdkTest.LocationAllowed::class)
class LocationSdkTest {
    /** The app as its launcher starts it in a new process, on a device where location is allowed and on. */
    class LocationAllowed : HostedApplication() {
        override fun onCreate() {
            GeoTruthManager.instance = null
            GtDatabaseProvider.database = null
            shadowOf(this).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            super.onCreate()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            AppRun.startApi()
            // The config an earlier run fetched is in force from the start, as Remote Config keeps it.
            val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
            while (!fetch.isComplete) Thread.sleep(50)
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @After
    fun dropService() {
        GeoTruthManager.instance?.stop()
    }

    /** Lets the main looper deliver the broadcasts, then waits for the SDK's handling of them. */
    private fun handled() {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { (ConfigHolder.CONFIG.value as LocationScope).scope.coroutineContext[Job]!!.children.forEach { it.join() } }
    }

    private fun records(): Int = GtDatabaseProvider.database(RuntimeEnvironment.getApplication()).readableDatabase
        .query("geo_hash", arrayOf("geo_hash_requested", "geo_hash"), null, null, null, null, null).use {
            while (it.moveToNext()) for (column in 0..1) assertEquals(AppRun.api.geoHashes[0].get("geoHash").asString, it.getString(column))
            it.count
        }

    @Test
    fun aDueFixIsSignedPostedAndKept() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.launch()
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        assertTrue("no updates asked for", AppRun.idleUntil(5_000) { manager.locationUpdatePendingIntents.isNotEmpty() })

        for (place in listOf(34.05 to -118.24, 32.72 to -117.16)) {
            manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                latitude = place.first
                longitude = place.second
                time = System.currentTimeMillis()
            })
            handled()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        assertEquals(1, AppRun.api.geoHashes.size)
        assertEquals(1, records())

        app.sendBroadcast(Intent(app, UpdateReceiver::class.java))
        handled()
        assertEquals(1, AppRun.api.geoHashes.size)
        assertEquals(1, records())
    }
}
