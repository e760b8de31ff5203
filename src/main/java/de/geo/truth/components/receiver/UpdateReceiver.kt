package de.geo.truth.components.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.location.ConfigHolder
import app.location.LocationScope
import app.location.StreamController
import app.location.UpdateReceiverJob
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.launch

/**
 * The geo-truth SDK's receiver of location updates, which its tracker asks for
 * (LocationTracker.requestUpdatesSafely): each broadcast is handled in the SDK's scope
 * ([UpdateReceiverJob]), and the broadcast stays open until that is done.
 */
class UpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        val scope = (ConfigHolder.CONFIG.value as LocationScope).scope
        scope.launch(block = UpdateReceiverJob(this, intent, context))
            .invokeOnCompletion { pending.finish() }
    }

    /**
     * Hands the update's newest location to [handler]: a fused update's result, else the platform
     * location manager's; an intent with neither is ignored.
     */
    @Suppress("DEPRECATION")
    suspend fun handleIntent(intent: Intent, handler: StreamController) {
        val location = LocationResult.extractResult(intent)?.lastLocation
            ?: intent.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED)
            ?: return
        handler(location)
    }
}
