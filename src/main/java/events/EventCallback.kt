package events

/**
 * Marks a holder that can be registered for the SDK's events; the events it hears come through
 * its other interfaces.
 */
interface EventCallback
