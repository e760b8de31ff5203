/*
 * Runs the SDK setup jobs concurrently as children of the caller's scope and suspends until every
 * one has finished. It first reads the EU guess and the stored IAB TC string. Only
 * PreferenceWriteJob receives those two values, and every other job gets just the application.
 */
package app.ads3

import app.prefs.ConsentPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** An SDK setup step; the Java setup jobs are suspend lambdas of this type. */
private typealias Setup = suspend CoroutineScope.() -> Unit

class SdkInitAllCoroutine(
    val owner: RadioApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = owner
        val gdpr = app.consentManager.isProbablyWithinEu
        val prefs = ConsentPrefs.getPreferences(app.consentManager.applicationContext)
        // A missing TC string becomes empty, so PreferenceWriteJob always receives a non-null value.
        val consentString = prefs.getString("IABTCF_TCString", null)
            ?: run { "" }

        // Eleven launches start together, and their order in the array sets no completion order,
        // so nothing here makes one job wait for another.
        val jobs = arrayOf(
            scope.launch(block = BootstrapJob(app, null) as Setup),
            scope.launch(block = AdsInitJob(app, null) as Setup),
            scope.launch(block = LoggerInitJob(app, null) as Setup),
            scope.launch(block = AmazonInitCoroutine(app)),
            scope.launch(block = PrivacyInitJob(app, null) as Setup),
            scope.launch(block = SdkInitJob(app, null) as Setup),
            scope.launch(block = PreferenceWriteJob(app, gdpr, consentString, null) as Setup),
            scope.launch(block = TrackingInitJob(app, null) as Setup),
            scope.launch(block = MeasurementInitJob(app, null) as Setup),
            scope.launch(block = ConfigInitJob(app, null) as Setup),
            scope.launch(block = RemoteConfigJob(app, null) as Setup)
        )
        // Joining keeps invoke suspended until all jobs have ended, so its caller resumes only
        // after setup is complete.
        joinAll(*jobs)
    }
}
