package listing

/** Tells a screen, held weakly, of the media connection: the media connection listener. */
typealias WeakFragmentCallback = app.hometabs.MediaConnectionListener
