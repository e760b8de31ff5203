// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the wrappers of watched ads; it makes none.
package p.haeg.ads

/** The SDK's events of one watched ad. */
interface AdQualityEvents {
    fun onAdLoaded(ad: Any?)
    fun onAdClicked()
    fun onAdClosed()
    fun onAdDisplayed(ad: Any?)
    fun verificationStatus(): com.appharbr.sdk.adapter.VerificationStatus?
}

/** A watched ad: its events and the loaded ad. */
interface AdWrapper {
    fun listener(): AdQualityEvents?
    fun loadedAd(): Any?
}

/** Makes the wrapper that watches an ad; the stand-in watches none. */
object AdWrapperFactory {
    fun create(adNetworkParams: AdNetworkParams): AdWrapper? = null
}
