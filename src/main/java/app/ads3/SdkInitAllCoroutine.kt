package app.ads3

import app.prefs.ConsentPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Starts every ad SDK setup as a child of the caller's scope, then waits for all of them.
 */
class SdkInitAllCoroutine(
    val owner: RadioApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = owner
        val gdpr = app.consentManager.isProbablyWithinEu
        val prefs = ConsentPrefs.getPreferences(app.consentManager.applicationContext)
        // A missing TC string becomes empty, so UnityAdsConfig_A always receives a non-null value.
        val consentString = prefs.getString("IABTCF_TCString", null)
            ?: run { "" }

        val jobs = arrayOf(
            scope.launch(block = AdMobConfig_A(app)),
            scope.launch(block = AdMobConfig_B(app)),
            scope.launch(block = AdMobConfig_C(app)),
            scope.launch(block = AmazonInitCoroutine(app)),
            scope.launch(block = CriteoConfig_A(app)),
            scope.launch(block = IronsourceConfig_A(app)),
            scope.launch(block = UnityAdsConfig_A(app, gdpr, consentString)),
            scope.launch(block = AmazonInitializer_A(app)),
            scope.launch(block = TappxConfig_A(app)),
            scope.launch(block = HyBidConfig_A(app)),
            scope.launch(block = InMobiConfig_A(app))
        )
        // Suspends until every setup job finishes. A child that throws cancels the others through
        // the shared scope.
        joinAll(*jobs)
    }
}
