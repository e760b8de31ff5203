package app.transport

/**
 * How urgently a [TransportEvent] is sent.
 */
enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
