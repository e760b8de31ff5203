// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a mediated ad handler that lets every ad through.
package p.haeg.ads

import com.appharbr.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.ResponseInfo
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Watches a publisher's mediated ad of type [T]; the stand-in blocks none and watches none. */
abstract class BaseAdHandler<T>(private val params: MediationParams) {
    abstract val loadCallback: Any

    var adRef: Reference<T> = WeakReference(null)
    var adWrapper: AdWrapper? = null
    var adListener: AdQualityEvents? = null
    var adUnitId: String? = null
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val router: Executor = Executors.newSingleThreadExecutor()
    val showTracker = ShowTracker()

    /** Hears that the ad was shown. */
    class ShowTracker {
        fun onAdShown() {}
    }

    abstract fun onStart()

    abstract fun bindFullScreenCallback()

    abstract fun getListener(): Any?

    abstract fun createAdData(view: T, unitId: String?, placementId: Any?): AdEventListener

    fun onLoadComplete() {}

    fun applyResponseInfo(responseInfo: ResponseInfo, adData: AdEventListener) {}

    fun applyAdInfo(ad: Any, adData: AdEventListener, adapterName: String) {}

    fun createAdNetworkParams(ad: Any, adData: AdEventListener, extra: Any?): AdNetworkParams = AdNetworkParams()

    /** Whether the ad is blocked; none is. */
    fun isAdNotAllowed(wrapper: AdWrapper?, format: AdFormat): Boolean = false

    open fun releaseResources() {
        adRef = WeakReference(null)
        adWrapper = null
        adListener = null
    }
}
