package callbacks

/** Passes the session's metadata and playback state to a screen held weakly: the player callback. */
typealias ConnectionCallback = app.favorites2.PlayerCallback
