package app.listeners

/**
 * Callbacks of a running task: told when it is done or cancelled, and asked to rethrow the error
 * that stopped its loading, if any.
 */
interface ListenerProvider {
    fun onDone()

    fun onCancel()

    fun maybeThrowError()
}
