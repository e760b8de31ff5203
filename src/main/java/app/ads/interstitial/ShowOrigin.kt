package app.ads.interstitial

/**
 * What asked for an interstitial: a station change (zapping) or the timer; None when no show is
 * pending.
 */
enum class ShowOrigin {
    None,
    Zapping,
    Timer,
}
