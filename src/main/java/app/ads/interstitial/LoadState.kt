package app.ads.interstitial

/**
 * Where one network's interstitial request stands.
 */
enum class LoadState {
    NOT_LOADED,
    LOADING,
    LOADED,
    LOAD_ERROR,
}
