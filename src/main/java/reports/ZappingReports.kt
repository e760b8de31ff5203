package reports

import app.facebook.events.ReportZappingJob
import com.tordato.countryradios.CountryRadiosApplication

/**
 * Reports the station changes that the user made.
 */
object ZappingReports {
    /** Counts one zapping towards the "four radios zapped" app event of [application]'s Facebook logger. */
    @JvmStatic
    fun send(application: CountryRadiosApplication) = ReportZappingJob(application.getLtvTracker()).run()
}
