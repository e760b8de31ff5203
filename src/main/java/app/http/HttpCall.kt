package app.http

/** An HTTP call: OkHttp's call. */
typealias HttpCall = okhttp3.Call
