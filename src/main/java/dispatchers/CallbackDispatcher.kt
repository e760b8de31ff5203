package dispatchers

/** A callback that a posted run completes, with a result or null. */
interface CallbackDispatcher {
    fun complete(result: Any?)
}
