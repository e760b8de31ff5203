package favorites

/** Passes the session's metadata and playback state to a screen held weakly: the player callback. */
typealias WeakFragmentCallback = app.favorites2.PlayerCallback
