package app.adevents

/**
 * An event of an ad's life that an [app.adlisteners.AdEventListener] is told of.
 */
class AdEvent
