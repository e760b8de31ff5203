package ads.manager

/**
 * Lifecycle of the ad manager: not initialised, initialised (SDKs ready, nothing showing) or
 * running (ads are being loaded and shown).
 */
enum class AdState {
    NOT_INITIALIZED,
    INITIALIZED,
    RUNNING,
}
