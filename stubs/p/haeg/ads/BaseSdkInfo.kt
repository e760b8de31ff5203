// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: what it knows of an ad network SDK.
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

    companion object {
        /** Orders two values by [comparison], which returns the result as an Int. */
        @JvmStatic
        fun compareBy(comparison: Functions.Function2, first: Any?, second: Any?): Int =
            comparison.invoke(first, second) as Int
    }
}
