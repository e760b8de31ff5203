package app.events

/**
 * Where the ad SDK's dispatched events go; without one, nothing is reported.
 */
interface EventSink
