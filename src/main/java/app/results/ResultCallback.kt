package app.results

/** Told when the results it follows are reset. */
interface ResultCallback {
    fun onReset()
}
