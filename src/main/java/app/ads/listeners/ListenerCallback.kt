package app.ads.listeners

/** A callback that a posted run completes, with a result or null. */
interface ListenerCallback {
    fun complete(result: Any?)
}
