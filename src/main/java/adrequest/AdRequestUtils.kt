package adrequest

/** The interstitial loader's name for [requests.AdRequestConfigurator]. */
typealias AdRequestUtils = requests.AdRequestConfigurator
