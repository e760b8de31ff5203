package app.ads.configuration

/**
 * The SDK that serves an ad slot.
 */
enum class AdNetworkType {
    ADMOB,
}
