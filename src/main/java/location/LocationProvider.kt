package location

import android.location.Location

/**
 * The user's last known location: the repository and the media service read it into a
 * playable's subtitle, and the service's browser and location requester get it from here.
 *
 * Plainest form: no caller stores a location here yet, so there is none.
 */
object LocationProvider {

    @Volatile
    private var last: Location? = null

    @JvmStatic
    fun getLastLocation(): Location? = last
}
