// Stand-in for the Criteo publisher SDK, which is not served here: a banner view's event controller.
package com.criteo.publisher

import b7.f8_2
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.logging.LogMessage

/**
 * Loads the ads of one banner view ([parentContainer]) for its ad unit ([bannerAdUnit]). The
 * stand-in's bidder finds no bid, so nothing is shown.
 */
class e_2(val parentContainer: Container, val bannerAdUnit: Any?) {

    /** The banner view whose ads this controller loads. */
    class Container(val bannerAdUnit: Any?)

    /** Keeps the controller's log lines. */
    class Logger {
        val messages = ArrayList<String?>()

        fun c(message: LogMessage) {
            messages.add(message.message)
        }
    }

    /** Where the controller notes how the ad was requested (standalone or in-house). */
    class Integrations {
        var current: v7.a_2? = null

        fun a(type: v7.a_2) {
            current = type
        }
    }

    /** Asks for bids; the stand-in has none and answers each request with no bid. */
    class Bidder {
        fun getBidForAdUnit(adUnit: Any?, contextData: ContextData, listener: f8_2) {
            listener.onBidResponse(null)
        }
    }

    /** Shows a banner: [b] sets its state (1 loading, 2 no ad), [a] loads the ad's display page. */
    class BannerController {
        val c = Bidder()
        var state = 0
        var displayUrl: String? = null

        fun b(state: Int) {
            this.state = state
        }

        fun a(url: String) {
            displayUrl = url
        }
    }

    /** Makes the banner controller of an event controller. */
    class BannerControllerFactory {
        fun createBannerController(controller: e_2): BannerController = controller.bannerController
    }

    val f = Logger()
    private val integrations = Integrations()
    private val bannerController = BannerController()

    companion object {
        @JvmStatic
        fun d(controller: e_2): Integrations = controller.integrations

        @JvmStatic
        fun c(controller: e_2): BannerController = controller.bannerController

        @JvmStatic
        fun b(controller: e_2): BannerControllerFactory = BannerControllerFactory()
    }
}
