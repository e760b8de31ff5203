/*
 * Configures the Amazon ad registration from an app key and slot ids when invoked as a plain
 * function. An empty app key makes it do nothing at all. Otherwise it ties logging and test mode
 * to the app's debuggable flag, creates the registration instance, then sets geolocation, network
 * info and slot groups. It registers one slot group per non-empty banner id and stores the
 * interstitial slot id in AmazonSlots.
 */
package app.ads3

import android.content.pm.ApplicationInfo
import app.amazon.AmazonSlot
import app.amazon.AmazonSlots
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo

class AmazonInitAction(
    val application: RadioApplication,
    val appKey: String,
    val bannerPremiumSlotId: String,
    val bannerSlotId: String,
    val interstitialSlotId: String
) : () -> Unit {
    override fun invoke() {
        val context = application
        if (appKey.isEmpty()) {
            return
        }
        // FLAG_DEBUGGABLE is set only for debuggable builds, so release builds run with SDK
        // logging and test mode off.
        val isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        AdRegistration.enableLogging(isDebug)
        AdRegistration.enableTesting(isDebug)
        AdRegistration.getInstance(appKey, context)
        AdRegistration.useGeoLocation(true)
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.ADMOB))
        // Each banner id gets its own single-slot group, and an empty id is skipped rather than
        // registered.
        if (bannerPremiumSlotId.isNotEmpty()) {
            AdRegistration.addSlotGroup(
                AmazonSlots.createSlotGroup("Tordato_SlotGroup_Banners_Premium", listOf(AmazonSlot(bannerPremiumSlotId)))
            )
        }
        if (bannerSlotId.isNotEmpty()) {
            AdRegistration.addSlotGroup(
                AmazonSlots.createSlotGroup("Tordato_SlotGroup_Banners", listOf(AmazonSlot(bannerSlotId)))
            )
        }
        // Reached only with a non-empty app key, and the id is stored even if it is empty.
        AmazonSlots.interstitialSlotId = interstitialSlotId
    }
}
