/*
 * Each call builds a new component chosen by kind, reading the owner's context, config, settings,
 * preferences and lazy values. Kind 0 builds the location tracker from a location source, a
 * network store and a decryptor. Kind 1 builds a throttle policy, kind 2 the stored settings, kind
 * 3 the signed API client, and every other kind a preferences store.
 */
package app.location

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import app.json.ConsentSnapshot
import app.json.NetworkInfoStore
import billing.Dispatcher
import app.diag.LocationPlatform
import java.util.EnumSet
import com.google.android.gms.location.LocationServices
import crypto.PayloadCryptoCore
import gms.GmsFusedLocationApi
import app.bridge.MultiHolder

class ServiceFactory(
    private val owner: GeoTruthManager,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val self = owner
        return when (kind) {
            // Location tracker
            0 -> {
                val packageName = self.appContext.packageName
                val settings = self.requireSettings()
                val ctx = self.appContext
                // When SdkInitializer(ctx, 0) returns false, an empty location API replaces the
                // fused provider.
                val locationApi = if (!(SdkInitializer(ctx, 0).invoke() as Boolean)) {
                    EmptyFusedLocationApi()
                } else {
                    try {
                        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)
                        fusedLocationProviderClient.flushLocations()
                        GmsFusedLocationApi(fusedLocationProviderClient, 20)
                    } catch (_: IncompatibleClassChangeError) {
                        MultiHolder(ctx, 12)
                    }
                }
                // runCatching and the safe cast turn a missing or wrongly typed service into null
                // instead of an exception, so LocationPlatform may receive null.
                val locationManager = runCatching {
                    ctx.applicationContext.getSystemService(
                        Context.LOCATION_SERVICE,
                    ) as? LocationManager
                }.getOrNull()
                val locationSource = FusedLocationRepository(
                    client = locationApi,
                    platform = LocationPlatform(locationManager),
                )
                val connectivityManager = runCatching {
                    ctx.applicationContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE,
                    ) as? ConnectivityManager
                }.getOrNull()
                val networkStore = NetworkInfoStore()
                networkStore.networkManager = Dispatcher(connectivityManager, 21)
                // Restricts the store's network checks to the DEFAULT entry only.
                networkStore.networkInfo = EnumSet.of(NetworkChecks.DEFAULT)
                val permission = self.permissionLazy.value
                val prefs = self.requirePrefs()
                val client = self.networkLazy.value
                val decryptor = PayloadCryptoCore(prefs, 17)
                LocationTracker(
                    packageName,
                    settings,
                    locationSource,
                    permission,
                    networkStore,
                    decryptor,
                )
            }

            // Throttling
            1 -> {
                val settings = self.requireSettings()
                val prefs = self.requirePrefs()
                ThrottlePolicy(settings, prefs)
            }

            // Stored settings, or empty ones when none are saved
            2 -> self.requirePrefs().loadSettings() ?: LocationSettings(
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
            )

            // API client
            3 -> {
                val config = self.config
                val base = config.base
                self.appContext.packageName
                val snapshot = ConsentSnapshot(config.cipher, base, config.bundleId)
                SignedApiClient(snapshot)
            }

            // Preferences
            else -> {
                val ctx = self.appContext
                PrefsStore(ctx)
            }
        }
    }
}
