package app.dispatch6

import app.adevents.AdEvent

/**
 * The handler that an ad holds for its events.
 */
interface AdEventHandler {
    fun onEvent(event: AdEvent)
}
