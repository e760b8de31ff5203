// Stand-in for In-App Messaging's entry point internals (the SDK is not served here).
package messaging

import callbacks.MessageCallbacks

/** Hands triggered messages to the [display] set by the UI, with callbacks made from [callbacksFactory]. */
class PodcastRepositoryHolder(val callbacksFactory: CallbacksFactory) {
    /** The display that shows messages; none until the UI sets one. */
    var display: Display? = null

    fun interface Display {
        fun displayMessage(message: Any, callbacks: MessageCallbacks)
    }

    /** What each message's [MessageCallbacks] are made from. */
    class CallbacksFactory(
        val impressionStore: Any?,
        val clock: Any?,
        val schedulers: Any?,
        val rateLimiterClient: Any?,
        val rateLimit: Any?,
        val metricsLogger: Any?,
        val dataCollection: Any?,
    )
}
