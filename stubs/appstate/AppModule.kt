// Compile-time stand-in for the geolocation state that app/holder/TaggedHolder.kt's country-location callback case (never
// constructed by the app) writes.
package appstate

import com.garlano.mytuner.dataprovider.api.CountryLocation

object AppModule {
    var updating: Boolean
        get() = throw UnsupportedOperationException("not reachable from the app")
        set(value) = throw UnsupportedOperationException("not reachable from the app")

    var countryLocation: CountryLocation?
        get() = throw UnsupportedOperationException("not reachable from the app")
        set(value) = throw UnsupportedOperationException("not reachable from the app")
}
