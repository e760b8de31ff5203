/*
 * Reads the remote config once and launches at most one GeoTruth action on Dispatchers2.scope,
 * without waiting for it.
 */
package app.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import coroutines.Dispatchers2
import geotruth.GeoTruthDisableAction
import geotruth.GeoTruthEnableAction
import kotlinx.coroutines.launch

/**
 * Launches the GeoTruth action matching the "INIT_GEOTRUTH_SDK" value, when that value comes from the remote config.
 */
class GeoTruthInitTask {
    fun run() {
        val configManager = FirebaseRemoteConfig.getInstance()
        val values = configManager.getAll()
        val valueReport = configManager.getValue("INIT_GEOTRUTH_SDK")
        // The key must appear in getAll() and its value's source must equal 2. Otherwise
        // shouldInitialize is null and nothing launches; for example, a missing key does nothing.
        val shouldInitialize = if (values.containsKey("INIT_GEOTRUTH_SDK")) {
            if (valueReport.source == 2) valueReport.asBoolean() else null
        } else {
            null
        }

        if (shouldInitialize != null) {
            if (shouldInitialize) {
                Dispatchers2.scope.launch(block = GeoTruthEnableAction(2, null))
            } else {
                Dispatchers2.scope.launch(block = GeoTruthDisableAction(2, null))
            }
        }
    }
}
