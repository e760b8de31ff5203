package transitions

/**
 * Told when a [Change] starts, ends or is cancelled, and when changes pause or resume.
 */
interface ChangeListener {
    fun onStart(change: Change)

    fun onEnd(change: Change)

    fun onCancel(change: Change)

    fun onPause()

    fun onResume()
}
