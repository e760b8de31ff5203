package app.dispatch6

/**
 * The handler that an ad holds for its events.
 */
interface AdEventHandler
