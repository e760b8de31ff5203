package app.bridge

import app.http.HttpResponse

/** Handles the end of an HTTP call. */
interface ResponseHandler {
    fun handleResponse(response: HttpResponse)

    fun handleFailure(throwable: Throwable)
}
