package callbacks

/** Told when a displayed message was seen long enough to count as an impression. */
interface DisplayCallback {
    fun onImpression()
}
