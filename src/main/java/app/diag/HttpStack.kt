package app.diag

import com.android.volley.Request

/** Sends a Volley request over HTTP and gives back the response with its body stream. */
interface HttpStack {
    fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): com.android.volley.toolbox.a_2
}
