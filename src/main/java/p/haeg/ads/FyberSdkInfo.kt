/*
 * Reports Fyber as the ad SDK, checks by class name whether InneractiveAdManager is present, and
 * reads the version from it.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk
import com.fyber.inneractive.sdk.external.InneractiveAdManager

internal class FyberSdkInfo : BaseSdkInfo() {
    @JvmField
    val sdk = AdSdk.FYBER

    override fun isSdkAvailable(): Boolean {
        return ClassChecker.classExists(
            "com.fyber.inneractive.sdk.external.InneractiveAdManager"
        )
    }

    override fun getAdSdk(): AdSdk {
        return sdk
    }

    override val version: String
        get() = InneractiveAdManager.getVersion()
}
