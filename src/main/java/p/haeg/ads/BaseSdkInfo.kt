package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk

/**
 * What the ad-quality SDK knows of one ad network SDK: whether it is in the app, which it is, and
 * its version.
 */
abstract class BaseSdkInfo {
    abstract fun isSdkAvailable(): Boolean

    abstract fun getAdSdk(): AdSdk

    abstract val version: String
}
