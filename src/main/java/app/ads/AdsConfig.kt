/*
 * Reads Firebase Remote Config values into mutable fields and derives grid layout choices from
 * them. The init block calls loadRemoteFlags, which fills gridFour, playerDetailMrec, splash1Hour,
 * consentConfig and locationPopupSettings. The column and style getters combine gridFour with
 * isWideScreen, so the fixed four-column providers apply only when grid_view_columns is 3 and the
 * window is at least 330 dip wide. Calling loadRemoteFlags again re-reads every value and
 * overwrites the fields.
 */
package app.ads

import callbacks.ConstantIntProvider
import config.RemoteConfig
import location.LocationPopupSettings
import location.PopupLocation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util3.AppUtils
import com.tordato.countryradios.R
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.analytics2.AnalyticsTracker
import app.layout.BooleanIntResourceProvider
import app.layout.IntResourceProvider
import app.layout.ResourceColumnProvider
import org.json.JSONObject

class AdsConfig(
    val application: Application,
    analyticsTracker: AnalyticsTracker?
) {
    /**
     * Replaced by the parsed CONSENT_CONFIGURATION value, or kept at RemoteConfig.DEFAULT when the
     * source is not 1 or 2 or parsing throws.
     */
    var consentConfig: RemoteConfig
    var splash1Hour = false
    var playerDetailMrec = false
    /**
     * When true on a wide screen, the grid, tile and list getters return fixed providers and
     * getGridColumns returns 4.
     */
    var gridFour = false

    /** Where and from which session on the location permission is asked for. */
    var locationPopupSettings: LocationPopupSettings = LocationPopupSettings.DEFAULT

    /**
     * consentConfig has no initializer, so it must be assigned here before loadRemoteFlags runs;
     * remote values are therefore read synchronously on construction.
     */
    init {
        consentConfig = RemoteConfig.DEFAULT
        loadRemoteFlags()
    }

    fun getGridAdapter(): IntResourceProvider {
        return if (isWideScreen && gridFour) ConstantIntProvider(11) else ResourceColumnProvider.SPAN_ONE
    }

    fun getTileAdapter(): BooleanIntResourceProvider {
        return if (isWideScreen && gridFour) ConstantIntProvider(12) else ResourceColumnProvider.SPAN_THREE
    }

    fun getListAdapter(): BooleanIntResourceProvider {
        return if (isWideScreen && gridFour) ConstantIntProvider(13) else ResourceColumnProvider.SPAN_TWO
    }

    /** The names the world screen calls for the list's sizes: [getGridColumns], [getListAdapter], [getTileAdapter], [getGridAdapter]. */
    fun columnCount(): Int = getGridColumns()

    /** Where and when the location prompt shows; the same as [locationPopupSettings]. */
    fun getPromptConfig(): LocationPopupSettings = locationPopupSettings
    fun primaryStyle(): BooleanIntResourceProvider = getListAdapter()
    fun secondaryStyle(): BooleanIntResourceProvider = getTileAdapter()
    fun layoutStyle(): IntResourceProvider = getGridAdapter()

    /**
     * With gridFour false, or on a narrow screen, the result is the grid_view_columns resource
     * value.
     */
    fun getGridColumns(): Int {
        return if (isWideScreen && gridFour) 4 else application.resources.getInteger(
            R.integer.grid_view_columns
        )
    }

    val isWideScreen: Boolean
        get() {
            // Any resource value other than 3 returns false without measuring the window.
            if (application.resources.getInteger(R.integer.grid_view_columns) != 3) return false
            val windowManager =
                application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dip = application.resources.displayMetrics.density
            var screenWidthDip: Float
            // From API 30 the current window bounds are used, otherwise the display's real size.
            // Pixels are divided by density: 1080 px at density 3.0 gives 360 dip and passes, 960
            // px gives 320 and fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                screenWidthDip = bounds.width() / dip
            } else {
                val displaySize = Point()
                windowManager.defaultDisplay.getRealSize(displaySize)
                screenWidthDip = displaySize.x / dip
            }
            return screenWidthDip >= 330
        }

    fun loadRemoteFlags() {
        val locationPopupSettingsCfg: LocationPopupSettings = loadLocationPopupSettings()
        locationPopupSettings = locationPopupSettingsCfg
        val gridFourConfig =
            FirebaseRemoteConfig.getInstance().getValue("USE_GRID_FOUR")
        // For sources 1 and 2 the stored boolean is used, with false if it cannot be read; any
        // other source turns the flag on.
        gridFour = when (gridFourConfig.source) {
            1, 2 -> runCatching { gridFourConfig.asBoolean() }.getOrDefault(false)
            else -> true
        }
        val playerDetailMrecConfig =
            FirebaseRemoteConfig.getInstance().getValue("ENABLE_PLAYER_DETAIL_MREC")
        playerDetailMrec = when (playerDetailMrecConfig.source) {
            1, 2 -> runCatching { playerDetailMrecConfig.asBoolean() }.getOrDefault(false)
            else -> true
        }
        val splashFlagConfig =
            FirebaseRemoteConfig.getInstance().getValue("SPLASH_1_HOUR")
        // Unlike the two flags above, this one defaults to false.
        splash1Hour = when (splashFlagConfig.source) {
            1, 2 -> splashFlagConfig.asBoolean()
            else -> false
        }
        val consentPref =
            FirebaseRemoteConfig.getInstance().getValue("CONSENT_CONFIGURATION")
        val consentCfg: RemoteConfig = RemoteConfig.DEFAULT
        consentConfig = when (consentPref.source) {
            // Any exception from reading or parsing the string leaves RemoteConfig.DEFAULT.
            1, 2 -> runCatching {
                val consentCfgJson = consentPref.asString()
                AppUtils.parseLaunchState(consentCfgJson)
            }.getOrDefault(consentCfg)
            else -> consentCfg
        }
    }

    companion object {
        /**
         * Static, so it can be called without an AdsConfig. Expects integer keys popup_location
         * and show_at_session: {"popup_location":2,"show_at_session":3} gives the PopupLocation
         * with code 2, shown from session 3. A missing key, invalid JSON, an unmatched code (first
         * throws) or a source other than 1 or 2 all give LocationPopupSettings.DEFAULT.
         */
        @JvmStatic
        fun loadLocationPopupSettings(): LocationPopupSettings {
            var locationPopupSettingsCfg: LocationPopupSettings
            val locationPopupSettingsConfig =
                FirebaseRemoteConfig.getInstance().getValue("SHOW_LOCATION_POPUP_SETTINGS")
            locationPopupSettingsCfg = LocationPopupSettings.DEFAULT
            when (locationPopupSettingsConfig.source) {
                1, 2 -> {
                    locationPopupSettingsCfg = runCatching {
                        val locationPopupSettingsJson = locationPopupSettingsConfig.asString()
                        val json = JSONObject(locationPopupSettingsJson)
                        val locTypeId = json.getInt("popup_location")
                        val showSession = json.getInt("show_at_session")
                        LocationPopupSettings(
                            PopupLocation.values().first { it.code == locTypeId }, showSession
                        )
                    }.getOrDefault(locationPopupSettingsCfg)
                }
            }
            return locationPopupSettingsCfg
        }
    }
}
