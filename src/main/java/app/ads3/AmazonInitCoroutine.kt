/*
 * Reads the Amazon app id and slot ids from string resources, passes an AmazonInitAction built
 * from them to d_2.r, then subscribes ConsentCallback(1) to the consent manager. An empty app id
 * resource makes the action a no-op, but the subscription still happens.
 */
package app.ads3

import com.tordato.countryradios.R
import kotlinx.coroutines.CoroutineScope

class AmazonInitCoroutine(
    val application: RadioApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appKey = application.getString(R.string.app_amazon_app_id)
        val bannerPremiumSlotId = application.getString(R.string.app_amazon_banner_premium_slot_id)
        val bannerSlotId = application.getString(R.string.app_amazon_banner_slot_id)
        val interstitialSlotId = application.getString(R.string.app_amazon_full_interstitial_slot_id)
        com.google.common.util.concurrent.d_2.r(
            AmazonInitAction(application, appKey, bannerPremiumSlotId, bannerSlotId, interstitialSlotId)
        )
        application.consentManager.subscribe(ConsentCallback(1))
    }
}
