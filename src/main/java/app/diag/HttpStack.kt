package app.diag

import network.HttpRequest

/** Sends a Volley request over HTTP and gives back the response with its body stream. */
interface HttpStack {
    fun executeRequest(request: HttpRequest, additionalHeaders: Map<String, String>): com.android.volley.toolbox.a_2
}
