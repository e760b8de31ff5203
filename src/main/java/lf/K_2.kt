package lf

/** A Retrofit response. */
typealias K_2 = retrofit2.Response<*>
