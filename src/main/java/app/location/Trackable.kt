package app.location

/**
 * A request record that the location SDK keeps track of.
 */
interface Trackable
