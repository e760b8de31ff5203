package lifecycle

/** Told when its subject becomes idle. */
interface StateListener {
    fun onIdle()
}
