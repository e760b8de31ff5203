package errors

/** Hears that a background job failed; the error itself is not handed on. */
interface ErrorListener {
    fun onFailure()
}
