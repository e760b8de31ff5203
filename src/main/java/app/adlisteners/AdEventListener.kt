package app.adlisteners

import app.adevents.AdEvent

/**
 * Told of each [AdEvent] of an ad.
 */
fun interface AdEventListener {
    fun onEvent(event: AdEvent)
}
