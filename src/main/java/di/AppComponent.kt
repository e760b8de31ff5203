package di

import com.tordato.countryradios.CountryRadiosApplication

/** Reaches the application's app-wide objects from code that has no application at hand. */
object AppComponent {
    /** The running application. */
    @JvmStatic
    fun getInstance(): CountryRadiosApplication = CountryRadiosApplication.instance
}
