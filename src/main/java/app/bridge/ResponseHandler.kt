package app.bridge

import okhttp3.Response

/** Handles the end of an HTTP call. */
interface ResponseHandler {
    fun handleResponse(response: Response)

    fun handleFailure(throwable: Throwable)
}
