package app.ads.mraid

import android.content.res.Configuration
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.util.concurrent.Executor

/**
 * The MRAID controller of the ad web view [adUnit]: it answers the creative through [dispatcher],
 * runs its work on [executor], follows the view's position and configuration, and keeps the MRAID
 * [state] (2 default once ready, 3 expanded, 4 resized, 5 hidden once closed).
 */
abstract class PositionListener(
    @JvmField val adUnit: WebView,
    @JvmField val executor: Executor,
    /** 1 inline, 2 interstitial. */
    @JvmField val placementType: Int
) {
    @JvmField
    val dispatcher = MraidDispatcher(adUnit)

    @JvmField
    val bridge = MraidActionBridge(adUnit.context)

    @Volatile
    @JvmField
    var state: Int = 1

    /** Set while a resize of the creative holds, so tracked positions don't overwrite it. */
    @Volatile
    @JvmField
    var resized: Boolean = false

    /** Set once the ad is destroyed; its view's positions are then no longer told. */
    @Volatile
    @JvmField
    var isDestroyed: Boolean = false

    /** The tracked view moved to these bounds: the creative hears them unless a resize holds. */
    open fun onPositionChanged(x: Int, y: Int, width: Int, height: Int) {
        if (!resized) {
            applyResize(x, y, width, height)
        }
    }

    /** Whether the page's load finishing runs the ready sequence (an MRAID creative). */
    open val shouldNotifyReady: Boolean get() = true

    /** Tells the creative its current bounds. */
    open fun applyResize(x: Int, y: Int, width: Int, height: Int) {
        dispatcher.callJs("setCurrentPosition", x, y, width, height)
    }

    /** The answer to a request of the web view; null lets the web view load it. */
    open fun interceptRequest(url: String): WebResourceResponse? = null

    /** Tells the creative the new screen size and orientation. */
    open fun onConfigurationChanged(configuration: Configuration?) {
        if (configuration != null) {
            dispatcher.callJs("setScreenSize", configuration.screenWidthDp, configuration.screenHeightDp)
        }
    }

    /** Sets up the creative's side once the page is ready. */
    open fun init() {}

    /** Hides the ad when the creative closes it. */
    open fun onClose() {}

    companion object {
        /** Closes the ad of [listener]: the creative hears it, and the state becomes hidden. */
        @JvmStatic
        fun close(listener: PositionListener) {
            listener.onClose()
            listener.dispatcher.callJs("notifyClosed")
            listener.state = 5
        }
    }
}
