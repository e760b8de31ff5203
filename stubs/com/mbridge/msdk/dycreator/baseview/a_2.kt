// Stand-in for a helper of the Mintegral SDK (not served here): a string-building step that the
// app's code calls.
package com.mbridge.msdk.dycreator.baseview

object a_2 {
    /** Appends [flag] and then [tail] to [builder] and returns the whole text. */
    @JvmStatic
    fun j(builder: StringBuilder, flag: Boolean, tail: String): String = builder.append(flag).append(tail).toString()

    // The members below stand for AppHarbr ad-quality SDK internals that p.haeg.ads'
    // AdMostRewardedHandler, BidMachineInterstitialAdNetwork, BigoRewardedVastAdNetwork and
    // RewardedConfig call; the app never constructs those classes.

    /** The SDK's Gson instance for its JSON configs: a plain one. */
    @JvmStatic
    fun e(): com.google.gson.Gson = com.google.gson.Gson()

    /** The SDK's null-checked read of the mediator SDK named by [expression]. */
    @JvmStatic
    fun d(params: Any?, expression: String): Any? =
        throw UnsupportedOperationException("AppHarbr internal: not reachable from the app")

    /** The SDK's step that puts the mediation extras onto an ad's data. */
    @JvmStatic
    fun y(params: Any?, extras: Map<String, Any?>?, mediationInfo: Any?, network: String?, adSdk: Any?): Unit =
        throw UnsupportedOperationException("AppHarbr internal: not reachable from the app")
}
