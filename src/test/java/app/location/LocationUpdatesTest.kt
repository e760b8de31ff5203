package app.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import geotruth.GeoTruthEnableAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/**
 * Job 26: the remote config's enable action starts the geo-truth service's run, whose tracker asks
 * the platform for location updates delivered to the SDK's receiver; an update the platform
 * delivers then reaches the process's service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class LocationUpdatesTest {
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

    /** The process's service is static: later tests start without one. */
    @After
    fun dropService() {
        GeoTruthManager.instance = null
    }

    @Test
    fun enabledServiceReceivesThePlatformsUpdates() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The service that a gt_config blob makes (the build ships none).
        GeoTruthManager.instance = GeoTruthManager(app, GeoTruthConfig("geo.example", "", "radio"))
        runBlocking { GeoTruthEnableAction(2, null).invoke(this) }

        // From here on, the process's service records what it is handed.
        val received = ArrayList<Location?>()
        GeoTruthManager.instance = object : GeoTruthService {
            override suspend fun onLocation(location: Location?): Any { received.add(location); return Unit }
            override fun runWork(continuation: WorkerContinuation?): Any = Unit
            override fun getJob(): Job = Job()
            override fun stop() {}
            override suspend fun refresh(): Any = Unit
        }
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
            time = System.currentTimeMillis()
        }
        shadowOf(manager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver hands the update on in the SDK's scope.
        runBlocking { (ConfigHolder.CONFIG.value as LocationScope).scope.coroutineContext[Job]!!.children.forEach { it.join() } }

        assertEquals(1, received.size)
        assertEquals(52.52, received[0]!!.latitude, 1e-9)
        assertEquals(13.40, received[0]!!.longitude, 1e-9)
    }
}
