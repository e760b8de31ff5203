package app.callbacks

/**
 * Callback handed to the event transport with each scheduled event; [kind] tells which sender it
 * belongs to.
 */
class SwitchingCallback(@JvmField val kind: Int)
