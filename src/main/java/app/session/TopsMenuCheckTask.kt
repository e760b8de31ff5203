package app.session

import com.tordato.countryradios.CountryRadiosApplication

class TopsMenuCheckTask(private val application: CountryRadiosApplication) {
    /**
     * The value is discarded; the read is kept only so it can fail.
     */
    fun run() {
        // Fails if the data source has not been set yet
        application.topsMenuDataSource
    }
}
