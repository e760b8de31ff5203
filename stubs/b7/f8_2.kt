// Stand-in for the Criteo publisher SDK, which is not served here: a banner's bid listener.
package b7

import com.criteo.publisher.Bid
import com.criteo.publisher.e_2

/** Shows the banner's ad once a bid arrives; without a bid the banner shows none (state 2). */
class f8_2(private val controller: e_2.BannerController) {

    fun onBidResponse(bid: Bid?) {
        val url = bid?.a(D7.a_2.CRITEO_BANNER)
        if (url == null) {
            controller.b(2)
        } else {
            controller.b(1)
            controller.a(url)
        }
    }
}
