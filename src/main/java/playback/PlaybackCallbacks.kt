package playback

/**
 * The screens' callbacks run when the playback changes, so that their lists redraw the playing
 * item; one instance for the app.
 */
class PlaybackCallbacks private constructor() {

    private val callbacks = LinkedHashSet<() -> Unit>()

    @Synchronized
    fun registerCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    @Synchronized
    fun unregisterCallback(callback: () -> Unit) {
        callbacks.remove(callback)
    }

    /** Runs every registered callback. */
    fun notifyCallbacks() {
        for (callback in synchronized(this) { callbacks.toList() }) callback()
    }

    companion object {
        private val instance = PlaybackCallbacks()

        @JvmStatic
        fun getInstance(): PlaybackCallbacks = instance
    }
}
