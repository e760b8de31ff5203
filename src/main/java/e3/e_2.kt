package e3

/** Performs Volley requests over the network. */
typealias e_2 = com.android.volley.Network
