package handlers

/** A callback that a posted run completes, with a result or null. */
interface CallbackHandler {
    fun complete(result: Any?)
}
