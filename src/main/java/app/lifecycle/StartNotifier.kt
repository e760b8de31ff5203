package app.lifecycle

/** Keeps the [StartListener]s to tell when it starts. */
interface StartNotifier {
    fun addListener(listener: StartListener)

    fun removeListener(listener: StartListener)
}
