package weakref

/** Passes the session's metadata and playback state to a screen held weakly: the player callback. */
typealias WeakFragmentListener = app.favorites2.PlayerCallback
