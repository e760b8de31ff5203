// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an AdMost ad handler that lets every ad through.
package p.haeg.ads

import com.appharbr.sdk.adapter.AdQualityListener
import com.appharbr.sdk.adapter.DirectMediationAdNotVerifyReason
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat

/** Hears that an ad could not be verified. */
interface VerificationCallback {
    fun onAdNotVerified(ad: Any, format: AdFormat, reason: DirectMediationAdNotVerifyReason, sdkId: Int, sdkName: String, timeMillis: Long)
}

/** Watches the ads AdMost mediates; the stand-in verifies none and blocks none. */
abstract class BaseAdMostHandler(private val params: MediationParams) {
    var adWrapper: AdWrapper? = null
    var adListener: AdQualityEvents? = null
    var verificationCallback: VerificationCallback? = null
    val mediationInfo: Any? = null

    abstract fun createAdData(view: Any, unitId: String?, placementId: Any?): AdEventListener

    open fun verifyAd(
        adObject: Any, unitId: String?, adNetworkSdk: AdSdk, adUnitId: String?, network: String?,
        networkId: String?, networkKey: String?, extras: Map<String, Any?>?, callback: VerificationCallback?,
    ): VerificationStatus? {
        verificationCallback = callback
        return VerificationStatus.DO_NOT_WAIT
    }

    open fun notifyAdQuality(
        adObject: Any, unitId: String?, adNetworkSdk: AdSdk, adUnitId: String?, network: String?,
        networkId: String?, networkKey: String?, extras: Map<String, Any?>?, listener: AdQualityListener?,
    ) {}

    /** Why ads of [sdk] can't be verified, or null; none is refused here. */
    fun notVerifyReason(sdk: AdSdk): DirectMediationAdNotVerifyReason? = null

    fun createAdNetworkParams(ad: Any, adData: AdEventListener, extra: Any?): AdNetworkParams = AdNetworkParams()
}
