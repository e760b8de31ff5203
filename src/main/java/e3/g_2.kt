package e3

/** A Volley network response. */
typealias g_2 = com.android.volley.NetworkResponse
