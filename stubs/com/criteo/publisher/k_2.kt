// Stand-in for the Criteo publisher SDK, which is not served here: the MRAID controller of its ad web views.
package com.criteo.publisher

import android.webkit.WebView
import app.ads.mraid.ActionError
import app.ads.mraid.ActionSuccess
import app.ads.mraid.PositionListener
import java.util.concurrent.Executor

/** The MRAID controller of a Criteo ad's web view [r]; its close control closes the ad. */
open class k_2(@JvmField val r: WebView, executor: Executor, placementType: Int) :
    PositionListener(r, executor, placementType) {

    /**
     * Closes the ad when the creative's close control is tapped: [onResult] gets ActionSuccess, or
     * an ActionError once the ad is already hidden (state 5).
     */
    fun e(onResult: (Any) -> Any) {
        onResult(if (state == 5) ActionError("The ad is already closed", "close") else ActionSuccess)
    }
}
