package di

import app.media2.Playable
import app.media2.Radio
import com.garlano.mytuner.dataprovider.api.CountryLocation
import unlock.UnlockChecker

/**
 * App-wide objects for screens that have no application at hand; the application sets them at
 * start.
 */
object AppModule {
    /** Tells whether the full version is unlocked. */
    lateinit var appUnlockRepository: UnlockChecker

    /** The user's country location from the API, with its geolocation codes; null until known. */
    @JvmStatic
    var countryLocation: CountryLocation? = null

    /** True while the country location is being fetched. */
    @JvmStatic
    var updating = false

    /**
     * Whether [playable] may play where the user is: a station limited to geolocation codes plays
     * only when the user's known location has one of them; other items always play.
     */
    @JvmStatic
    fun canPlay(playable: Playable?): Boolean {
        val codes = (playable as? Radio)?.entity?.geolocationCodes
            ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        if (codes.isNullOrEmpty()) return true
        val location = countryLocation ?: return true
        return location.geolocationCodes.any { it in codes }
    }

    /** The app's page in the Play Store, shared with what plays and opened to rate the app. */
    const val appStoreUrl = "https://play.google.com/store/apps/details?id=com.tordato.countryradios"
}
