package app.events

import java.io.Serializable

/** Told of an event by its id, with the event's data. */
interface EventListener {
    fun onEvent(id: Int, serializable: Serializable)
}
