package app.lifecycle

/** Told when what it listens to has started. */
interface StartListener {
    fun onStart()
}
