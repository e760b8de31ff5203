package app.ads.interstitial

/**
 * A loader that an [InterstitialRequest] holds for its network while the ad loads and waits to be
 * shown.
 */
interface InterstitialLoader
