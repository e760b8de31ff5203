package app.http

import okhttp3.Call
import okhttp3.Response

/** Hears the end of an HTTP call: its response, or why it failed. */
interface ResponseCallback {
    fun onResponse(call: Call, result: Response)

    fun onCallFailed(call: Call, throwable: Throwable)
}
