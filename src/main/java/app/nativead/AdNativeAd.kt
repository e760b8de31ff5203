package app.nativead

/**
 * A loaded native ad, as the ad cache keeps it.
 */
interface AdNativeAd
