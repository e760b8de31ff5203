package app.diag

/** Told of an SDK event by its id and message. */
interface Listener {
    fun onEvent(id: Long, message: String?)
}
