package ads

/** Told when a native ad is clicked or seen. */
interface NativeAdEvents {
    fun onClicked()

    fun onImpression()
}
