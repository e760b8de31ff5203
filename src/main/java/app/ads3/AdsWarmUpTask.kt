package app.ads3

import ads.manager.AdManager
import com.google.android.gms.ads.MobileAds

/**
 * Starts the mobile ads SDK off the main thread when consent is already in place; otherwise the ad
 * manager starts it once consent arrives.
 */
class AdsWarmUpTask(private val app: RadioApplication) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (!AdManager.needsConsent) MobileAds.initialize(app)
    }
}
