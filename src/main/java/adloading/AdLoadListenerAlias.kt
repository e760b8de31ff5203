package adloading

/** The ad load listener, as the holders name it. */
typealias AdLoadListenerAlias = ads.AdLoadListener
