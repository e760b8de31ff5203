package app.hybid

/**
 * HyBid's app token as read from the resources at start; blank when the app has none, and then
 * HyBid is neither initialised nor given consent.
 */
object HyBidSettings {
    var appToken: String = ""
}
