package app.adload

/**
 * Told when an ad has loaded.
 */
fun interface AdLoadListener {
    fun onAdLoaded()
}
