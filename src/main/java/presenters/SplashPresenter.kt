package presenters

import app.ads.AdsConfig
import app.ads3.RadioApplication
import di.AppModule
import kotlinx.coroutines.CoroutineScope
import splashflow.SplashView

/**
 * Holds the splash screen's state between its start and stop: the [view] it drives and the
 * [scope] of the running load task.
 */
class SplashPresenter(
    val view: SplashView,
    application: RadioApplication,
    adsConfig: AdsConfig,
) {
    /** The scope of the load task; onStop cancels and clears it. */
    var scope: CoroutineScope? = null

    /** Users with the full version see no ads, so the splash does not wait for one. */
    val skipAds: Boolean = AppModule.appUnlockRepository.isUnlocked()
}
