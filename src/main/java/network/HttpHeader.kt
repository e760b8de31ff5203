package network

/** One HTTP header, a name and a value: Volley's header. */
typealias HttpHeader = com.android.volley.Header
