/*
 * Keeps the device location in preferences as latitude and longitude strings and reads it back as
 * a GeoLocator, preferring the GPS pair over the network IP pair. The permission checks accept
 * coarse or fine access. Answering a permission request records the answer time. If access was
 * granted, a fresh location is fetched in the background, saved and broadcast. fetchLocation
 * fetches with a timeout inside a coroutine and passes the result to SaveLocationBlock.
 */
package app.location2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.broadcast.BroadcastHelper
import app.geo.LocationData
import app.geo.LocationProvider
import app.screens.menu.getStringPreference
import app.screens.menu.putLongPreference
import com.google.common.util.concurrent.c_2
import androidx.core.content.ContextCompat
import app.logging.Logger3
import app.prefs.ConsentPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tordato.countryradios.R

object LocationHelper {
    /**
     * Both coarse and fine are listed, and the checks below accept either one as granted access.
     */
    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    @JvmStatic
    fun saveLocation(context: Context, location: LocationData) {
        val prefs = ConsentPrefs.getPreferences(context)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(context.getString(R.string.pref_key_gps_latitude), location.latitude.toString())
        editor.putString(context.getString(R.string.pref_key_gps_longitude), location.longitude.toString())
        editor.apply()

        BroadcastHelper.sendAction(context, "com.garlano.mytuner.location.LOCATION_UPDATED")
    }

    /**
     * Retrieves the latest location from GPS or Network IP
     */
    @JvmStatic
    fun getBestLocation(): GeoLocator? =
        getSavedGpsLocation() ?: getSavedNetworkLocation()

    /**
     * Retrieves the latest location from GPS if any
     */
    @JvmStatic
    fun getSavedGpsLocation(): GeoLocator? {
        // Returns null when either key is missing or a stored value is not a number, such as
        // "abc", so getBestLocation falls back to the network pair.
        return try {
            val app = c_2.getInstance()
            val latitude =
                app.getStringPreference(R.string.pref_key_gps_latitude, null)
            val longitude =
                app.getStringPreference(R.string.pref_key_gps_longitude, null)
            if (latitude == null || longitude == null) return null

            GeoLocator(latitude.toDouble(), longitude.toDouble(), LocationSource.GPS)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Retrieves the latest location from Network IP if any
     */
    @JvmStatic
    fun getSavedNetworkLocation(): GeoLocator? {
        return try {
            val app = c_2.getInstance()
            // When a key is absent, the elvis return exits the whole function, not just the try
            // block.
            val latitude =
                app.getStringPreference(R.string.pref_key_network_latitude, null) ?: return null
            val longitude =
                app.getStringPreference(R.string.pref_key_network_longitude, null) ?: return null

            GeoLocator(latitude.toDouble(), longitude.toDouble(), LocationSource.NETWORK_IP)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Returns true on the first granted entry, so coarse alone is enough, and false only when
        // neither is granted.
        for (permission in LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun shouldShowPermissionRationale(activity: Activity): Boolean {
        // No rationale is due once either permission is held; otherwise the result is true if the
        // system flags any of them.
        if (hasLocationPermission(activity)) return false

        return LOCATION_PERMISSIONS.any { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(activity: Activity, permissions: Array<String>, grantResults: IntArray) {
        var updateLocation = false
        var isAnyLocationPermissionAnswered = false
        for (permission in LOCATION_PERMISSIONS) {
            // Results are matched by name because the answered array may hold other permissions in
            // any order, and grantResults must line up with permissions. For [CAMERA,
            // ACCESS_FINE_LOCATION] with [GRANTED, DENIED], coarse is skipped and fine is found at
            // index 1 but denied, so only the answer time is saved.
            val grantResultIndex = permissions.indexOf(permission)
            if (grantResultIndex == -1) continue
            isAnyLocationPermissionAnswered = true
            if (grantResults[grantResultIndex] == PackageManager.PERMISSION_GRANTED) {
                updateLocation = true
                break
            }
        }

        // Saves the time a location permission was answered
        if (isAnyLocationPermissionAnswered) {
            // The answer time is stored even when every location permission was denied.
            val currentTime = System.currentTimeMillis()
            val app = c_2.getInstance()
            app.putLongPreference(R.string.pref_key_location_answered, currentTime)

            // Update location if granted
            if (updateLocation) {
                GlobalScope.launch(Dispatchers.IO) {
                    val locationProvider = LocationProvider(activity)
                    // A failed or empty fetch ends the coroutine without saving or broadcasting.
                    val newLocation = locationProvider.getLocation().getOrNull() ?: return@launch
                    saveLocation(activity, newLocation)
                    BroadcastHelper.sendAction(activity, "com.garlano.mytuner.location.LOCATION_UPDATED")
                }
            }
        }
    }

    /**
     * Suspends until getLocationWithTimeout returns, and on an error it only logs and saves
     * nothing.
     */
    suspend fun fetchLocation(context: Context, timeout: Long) {
        val locationProvider = LocationProvider(context)
        val result = locationProvider.getLocationWithTimeout(timeout)

        if (result.exceptionOrNull() != null) {
            Logger3.log("Error getting current location")
        }
        val newLocation = result.getOrNull() ?: return

        // The block runs on the IO dispatcher, and fetchLocation resumes only after it finishes.
        withContext(Dispatchers.IO, SaveLocationBlock(context, newLocation))
    }
}
