package events

/** Posted on the event bus when a first-session user opens a region from the regions list. */
object ScreenOpenedEvent
