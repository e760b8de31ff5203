package network

/** A Retrofit response. */
typealias ApiResponse = retrofit2.Response<Any?>
