package e3

/** A Volley request. */
typealias j_2 = com.android.volley.Request<*>
