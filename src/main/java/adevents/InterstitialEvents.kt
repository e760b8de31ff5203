package adevents

/**
 * Told by an interstitial manager when a show was due but no interstitial was ready
 * ([onNoInterstitialShown]) and when one loaded while the manager was not started
 * ([onNotStarted]).
 */
fun interface InterstitialEvents {
    fun onNoInterstitialShown()

    fun onNotStarted() {}
}
