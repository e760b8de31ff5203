package splashflow

import ads.appopen.AppOpenAdState
import ads.manager.AdManager
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.screens.splash.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import presenters.SplashPresenter

/**
 * The splash screen's load: asks for consent over the splash, gives the app-open ad up to
 * [MAX_WAIT_MS] to be started and loaded, so that the splash can show it, then marks the task finished and
 * lets the splash open the main screen.
 */
class SplashLoadTask(private val presenter: SplashPresenter) {

    suspend fun run() {
        // This start's consent request: the ads, the app-open ad among them, start once it is made.
        c_2.j().consentManager().showForm(presenter.view as SplashActivity, false)
        withTimeoutOrNull(MAX_WAIT_MS) {
            while (true) {
                // The ads (the app-open waterfall among them) start once the consent request is
                // answered, so a missing waterfall is waited for too.
                val appOpenAd = AdManager.appOpenAd
                if (appOpenAd != null && (!appOpenAd.active || appOpenAd.currentAd != null ||
                        appOpenAd.state == AppOpenAdState.WaterfallError)) break
                delay(POLL_MS)
            }
        }
        val view = presenter.view as SplashActivity
        view.taskFinished = true
        view.openMainActivity()
    }

    private companion object {
        const val MAX_WAIT_MS = 4000L
        const val POLL_MS = 100L
    }
}
