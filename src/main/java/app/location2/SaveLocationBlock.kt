package app.location2

import android.content.Context
import app.geo.LocationData
import kotlinx.coroutines.CoroutineScope

/**
 * The block LocationHelper.fetchLocation runs on the IO dispatcher: saves [location].
 */
class SaveLocationBlock(private val context: Context, private val location: LocationData) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LocationHelper.saveLocation(context, location)
    }
}
