package app.http

/** Hears the end of an HTTP call: its response, or why it failed. */
interface ResponseCallback {
    fun onResponse(call: HttpCall, result: HttpResponse)

    fun onCallFailed(call: HttpCall, throwable: Throwable)
}
