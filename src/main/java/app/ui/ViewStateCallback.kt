package app.ui

/**
 * Told the new state of a view.
 */
fun interface ViewStateCallback {
    fun onStateChanged(state: Int)
}
