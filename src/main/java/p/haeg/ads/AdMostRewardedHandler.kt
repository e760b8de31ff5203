/*
 * Verifies AdMost rewarded ads and reports their display. verifyAd checks whether the network may
 * be verified, builds event data and an ad wrapper, and returns the wrapper listener's
 * verification status, or DO_NOT_WAIT otherwise. notifyAdQuality then reports the display through
 * the adListener that verifyAd stored, so it only has an effect after a verifyAd call.
 */
package p.haeg.ads

import com.appharbr.sdk.adapter.AdQualityListener
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.mbridge.msdk.dycreator.baseview.a_2

class AdMostRewardedHandler(
    mediationParams: MediationParams
) : BaseAdMostHandler(mediationParams) {

    override fun verifyAd(
        adObject: Any,
        unitId: String?,
        adNetworkSdk: AdSdk,
        adUnitId: String?,
        network: String?,
        networkId: String?,
        networkKey: String?,
        extras: Map<String, Any?>?,
        callback: VerificationCallback?
    ): VerificationStatus? {
        super.verifyAd(adObject, unitId, adNetworkSdk, adUnitId, network, networkId, networkKey, extras, callback)
        // If a not-verify reason exists for this network, the verification callback is told and no
        // wrapper is created.
        if (isNotVerified(adNetworkSdk, adObject)) {
            return VerificationStatus.DO_NOT_WAIT
        }
        // The network's adUnitId goes in as the event unit id, or an empty string when it is null.
        // The caller's unitId is then applied through setUnitId.
        val params = createAdData(
            view = adObject,
            unitId = adUnitId ?: "",
            placementId = unitId
        ).apply {
            setUnitId(unitId)
            // Falls back to networkId when no network key is given.
            setNetworkKey(networkKey ?: networkId)
        }
        a_2.y(params, extras, mediationInfo, network, adNetworkSdk)
        adWrapper = AdWrapperFactory.create(
            adNetworkParams = createAdNetworkParams(
                adObject,
                params,
                callback
            )
        )
        adWrapper?.let { wrapper ->
            val listener = wrapper.listener()
            adListener = listener
            listener?.onAdLoaded(wrapper.loadedAd())
            // Returns the listener's status if it has one; otherwise execution falls through to
            // DO_NOT_WAIT.
            listener?.verificationStatus()?.let { return it }
        }
        return VerificationStatus.DO_NOT_WAIT
    }

    fun isNotVerified(adNetworkSdk: AdSdk, vessel: Any): Boolean {
        val reason = notVerifyReason(adNetworkSdk)
        if (reason != null) {
            verificationCallback?.onAdNotVerified(
                vessel,
                AdFormat.REWARDED,
                reason,
                adNetworkSdk.id,
                adNetworkSdk.getName(),
                System.currentTimeMillis()
            )
            return true
        }
        return false
    }

    override fun notifyAdQuality(
        adObject: Any,
        unitId: String?,
        adNetworkSdk: AdSdk,
        adUnitId: String?,
        network: String?,
        networkId: String?,
        networkKey: String?,
        extras: Map<String, Any?>?,
        listener: AdQualityListener?
    ) {
        super.notifyAdQuality(
            adObject,
            unitId,
            adNetworkSdk,
            adUnitId,
            network,
            networkId,
            networkKey,
            extras,
            listener
        )
        // Uses the listener from the latest verifyAd call; if none was created, nothing is
        // reported here.
        adListener?.onAdDisplayed(adObject)
    }

    /**
     * placementId is ignored, and unitId may be the empty string passed by verifyAd.
     */
    override fun createAdData(view: Any, unitId: String?, placementId: Any?): AdEventListener {
        return AdEventListener(
            AdSdk.ADMOST,
            view,
            AdFormat.REWARDED,
            unitId
        )
    }
}
