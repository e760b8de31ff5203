package app.http

/** The response of an HTTP call: OkHttp's response. */
typealias HttpResponse = okhttp3.Response
