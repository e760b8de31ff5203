package adloading

/** Told when an ad that was asked for has loaded. */
interface AdLoadListenerAlias {
    fun onAdLoaded()
}
