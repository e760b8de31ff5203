// Stand-in for In-App Messaging's display callbacks (the SDK is not served here).
package callbacks

/** The callbacks a display reports impressions, clicks and dismissals of one message to. */
class MessageCallbacks(
    val impressionStore: Any?,
    val clock: Any?,
    val schedulers: Any?,
    val rateLimiterClient: Any?,
    val rateLimit: Any?,
    val metricsLogger: Any?,
    val dataCollection: Any?,
    val message: Any,
    val trigger: String,
)
