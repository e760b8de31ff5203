package mainscreen

import com.tordato.countryradios.CountryRadiosApplication

/**
 * The main screen's lazy look-ups of app-wide objects.
 */
object MainLambdas {
    /** The application. */
    val appProvider: () -> CountryRadiosApplication = { CountryRadiosApplication.instance }

    /** The UI's remote configuration (ads, location prompt, consent renewal). */
    val configProvider: () -> Any = { CountryRadiosApplication.instance.uiRemoteConfig }
}
