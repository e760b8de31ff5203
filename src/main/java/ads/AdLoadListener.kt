package ads

/** Told when an ad that was asked for has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}
