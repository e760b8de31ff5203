package network

/** A request of any response type, as the diagnostics SDK's HTTP stack runs it: Volley's request. */
typealias HttpRequest = com.android.volley.Request<*>
