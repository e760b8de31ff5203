package app.diag

/** Told of an SDK event by its id and message; a listener that needs no events keeps the default. */
interface Listener {
    fun onEvent(id: Long, message: String?) {}
}
